/*
 * Bundles email, code, password and confirmPassword as four required strings.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestRecoveryPassword(
    val email: String,
    val code: String,
    val password: String,
    val confirmPassword: String,
)
