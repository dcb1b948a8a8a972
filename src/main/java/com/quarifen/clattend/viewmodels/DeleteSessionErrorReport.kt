/*
 * Posts the exception's text, or null, to the view model's error message.
 */
package com.quarifen.clattend.viewmodels

fun deleteSessionErrorReport(viewModel: SessionViewModel, e: Exception?) {
    viewModel._errorMessage.postValue("update score Session, Error:" + e)
}
