/*
 * Posts the exception text under a fixed prefix as the view model's error message.
 */
package com.quarifen.clattend.viewmodels

fun updateStudentEntityError(viewModel: SessionViewModel, e: Exception?) {
    viewModel._errorMessage.postValue("update student, Error:" + e)
}
