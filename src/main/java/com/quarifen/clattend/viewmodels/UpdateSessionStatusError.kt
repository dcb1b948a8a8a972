/*
 * Posts a labelled error message containing the exception, or null, to the view model.
 */
package com.quarifen.clattend.viewmodels

fun updateSessionStatusError(viewModel: SessionViewModel, e: Exception?) {
    viewModel._errorMessage.postValue("update status Session, Error:" + e)
}
