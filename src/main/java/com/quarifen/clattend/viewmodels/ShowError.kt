/*
 * Copies the exception's message into _errorMessage; a message-less exception writes null there.
 */
package com.quarifen.clattend.viewmodels

private fun ClassViewModel.showError(e: Exception) {
    _errorMessage.value = e.message
}
