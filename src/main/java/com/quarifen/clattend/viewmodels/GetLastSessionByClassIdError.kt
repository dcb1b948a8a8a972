/*
 * Logs the exception through the view model, leaving its error message untouched.
 */
package com.quarifen.clattend.viewmodels

fun getLastSessionByClassIdError(viewModel: SessionViewModel, e: Exception?){
    viewModel.log.i("get each session bt class id,Error: $e")
}
