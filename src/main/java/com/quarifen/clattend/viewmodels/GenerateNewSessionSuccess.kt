package com.quarifen.clattend.viewmodels

/**
 * Uses postValue, so it is safe to call off the main thread; the callback gets the session id.
 */
fun ClassViewModel.generateNewSessionSuccess(onSuccess: (Int) -> Unit, sessionId: Int) {
    _isLoading.postValue(false)
    onSuccess(sessionId)
}
