package com.quarifen.clattend.viewmodels

/**
 * Sets the loading state to true.
 */
suspend fun ClassViewModel.insertClassDescriptionStartCoroutine() {
    // Uses value instead of postValue, so the caller has to be on the main thread.
    _isLoading.value = true
}
