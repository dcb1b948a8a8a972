/*
 * Sets loading to true synchronously, so the caller must be on the main thread.
 */
package com.quarifen.clattend.viewmodels

suspend fun ClassViewModel.updateClassDescriptionStartCoroutine() {
    _isLoading.value = true
}
