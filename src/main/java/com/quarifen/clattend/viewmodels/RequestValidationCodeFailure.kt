package com.quarifen.clattend.viewmodels

// Reports a failed validation-code request back to the caller.
internal class RequestValidationCodeFailure(
    private val callback: ((status:Boolean,verificationId: String)->Unit),
    private val e: Exception
) {

    operator fun invoke() {
        // Failure always passes false, with the error text in the verificationId slot.
        callback.invoke(false, "error " + e.message)
    }
}
