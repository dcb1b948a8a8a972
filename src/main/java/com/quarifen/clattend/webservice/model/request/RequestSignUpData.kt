/*
 * Holds name, family, email, password, confirmPassword and fcm, all required strings.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestSignUpData(
    val name: String,
    val family: String,
    val email: String,
    val password: String,
    val confirmPassword: String,
    val fcm: String,
)
