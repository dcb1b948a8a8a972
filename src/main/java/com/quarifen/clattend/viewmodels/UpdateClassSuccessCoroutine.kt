/*
 * Runs the callback; updateClassCoroutine calls it on Dispatchers.Main after the update succeeds.
 */
package com.quarifen.clattend.viewmodels

suspend fun updateClassSuccessCoroutine(
    onSuccess: () -> Unit
) {
    onSuccess()
}
