/*
 * Sets the loading flag to true when a description delete begins.
 */
package com.quarifen.clattend.viewmodels

fun ClassViewModel.deleteClassDescriptionStartLoading() {
    _isLoading.value = true
}
