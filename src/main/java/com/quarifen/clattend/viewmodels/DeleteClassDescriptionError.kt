/*
 * Stores a failed description delete's exception message as the error text.
 */
package com.quarifen.clattend.viewmodels

fun ClassViewModel.deleteClassDescriptionError(e: Exception) {
    _errorMessage.value = e.message
}
