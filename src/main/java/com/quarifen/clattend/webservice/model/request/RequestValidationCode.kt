/*
 * Request body pairing an email address with a code string.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestValidationCode(
    val email: String,
    val code: String
)
