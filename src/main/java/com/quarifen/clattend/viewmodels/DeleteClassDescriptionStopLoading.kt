/*
 * Clears the loading flag once a description delete finishes.
 */
package com.quarifen.clattend.viewmodels

fun ClassViewModel.deleteClassDescriptionStopLoading() {
    _isLoading.value = false
}
