/*
 * Clears the loading flag synchronously, so it must run on the main thread.
 */
package com.quarifen.clattend.viewmodels

suspend fun ClassViewModel.insertClassDescriptionStopCoroutine() {

    _isLoading.value = false

}
