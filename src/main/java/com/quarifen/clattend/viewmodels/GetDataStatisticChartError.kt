/*
 * Only logs the exception through the view model's logger; no error message is posted.
 */
package com.quarifen.clattend.viewmodels

fun getDataStatisticChartError(viewModel: SessionViewModel, e: Exception?) {
    viewModel.log.i("get each session bt class id,Error: $e")
}
