package com.quarifen.clattend.webservice.model.request

/**
 * Request body asking the server to send a new validation code to the email.
 */
data class RequestSendValidationCode(
    val email: String,
)
