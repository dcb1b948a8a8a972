package com.quarifen.clattend.webservice.model.response

/**
 * The account token returned by sign-in and by a validated code.
 */
data class ResponseSignInData(
    val token: String,
)
