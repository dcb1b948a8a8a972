/*
 * Resets the loading flag raised by the start function, on the main thread.
 */
package com.quarifen.clattend.viewmodels

suspend fun ClassViewModel.updateClassDescriptionStopCoroutine(

) {

    _isLoading.value = false

}
