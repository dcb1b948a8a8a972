/*
 * Groups email, password and fcm as three required strings.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestSignInData(
    val email: String,
    val password: String,
    val fcm: String,
)
