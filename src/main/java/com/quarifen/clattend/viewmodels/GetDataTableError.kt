/*
 * Writes the exception, or null, to the view model's log without posting an error.
 */
package com.quarifen.clattend.viewmodels

fun getDataTableError(viewModel: SessionViewModel, e: Exception?) {
    viewModel.log.i("get each session bt class id,Error: $e")
}
