/*
 * Carries a user's profile and expiry state from JSON; only expired and daysLeft are var, so they
 * can change after parsing.
 */
package com.quarifen.clattend.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ResponseUserData(
    val name: String,
    val family: String,
    val email: String,
    var expired: Boolean,
    @SerializedName("hash_code") val hashCode: String,
    @SerializedName("days_left") var daysLeft: Int,
    @SerializedName("expires_at") val expiresAt: String,
)
