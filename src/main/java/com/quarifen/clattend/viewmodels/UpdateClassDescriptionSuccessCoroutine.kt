/*
 * Only invokes the callback and, as a top-level function, touches no view model state.
 */
package com.quarifen.clattend.viewmodels

suspend fun updateClassDescriptionSuccessCoroutine(
    onSuccess: () -> Unit
) {
    onSuccess()
}
