/*
 * Ends session-generation loading, then passes a formatted error string to the caller.
 */
package com.quarifen.clattend.viewmodels

fun ClassViewModel.generateNewSessionError(onError: (String?) -> Unit, e: Exception?) {
    _isLoading.postValue(false)
    onError("generate new Session, Error:$e")
}
