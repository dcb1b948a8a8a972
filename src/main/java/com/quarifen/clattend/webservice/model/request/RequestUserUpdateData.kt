/*
 * Profile update body with current_password; new_password is optional and defaults to null.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestUserUpdateData(
    val name: String,
    val family: String,
    val current_password: String,
    val new_password: String? = null,
)
