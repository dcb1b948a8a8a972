/*
 * Marks ClassViewModel as no longer loading by writing false to _isLoading's value.
 */
package com.quarifen.clattend.viewmodels

private fun ClassViewModel.setLoadingFalse() {
    _isLoading.value = false
}
