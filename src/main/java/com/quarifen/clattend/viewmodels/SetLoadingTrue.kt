/*
 * Marks ClassViewModel as loading by writing true to _isLoading's value, before slow work.
 */
package com.quarifen.clattend.viewmodels

private fun ClassViewModel.setLoadingTrue() {
    _isLoading.value = true
}
