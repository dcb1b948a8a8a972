package com.quarifen.clattend.webservice.model.request

/**
 * Request body asking the server to send a recovery code to the email.
 */
data class RequestForgetPassword(
    val email: String,
)
