/*
 * Posts the exception's text after a fixed label as the view model's error message.
 */
package com.quarifen.clattend.viewmodels

fun updateSessionScoreError(viewModel: SessionViewModel, e: Exception?) {
    viewModel._errorMessage.postValue("update score Session, Error:" + e)
}
