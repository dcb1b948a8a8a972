/*
 * Stores the exception message, possibly null, as the error synchronously, so call it on the main
 * thread.
 */
package com.quarifen.clattend.viewmodels

suspend fun ClassViewModel.insertClassDescriptionErrorCoroutine(
    e: Exception
) {
    _errorMessage.value = e.message
}
