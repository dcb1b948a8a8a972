/*
 * Stores a failed description fetch's exception message as the error text.
 */
package com.quarifen.clattend.viewmodels

fun ClassViewModel.getClassDescriptionsError(e: Exception) {
    _errorMessage.value = e.message
}
