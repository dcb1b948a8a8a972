/*
 * Sends the exception text to the view model's log and does nothing else.
 */
package com.quarifen.clattend.viewmodels

fun getSearchDataStatisticChartError(viewModel: SessionViewModel, e: Exception?) {
    viewModel.log.i("get each session bt class id,Error: $e")
}
