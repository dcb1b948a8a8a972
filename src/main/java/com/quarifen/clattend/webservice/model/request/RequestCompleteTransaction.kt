/*
 * Holds transaction id, status and tag; Gson writes tag under the key transaction_code.
 */
package com.quarifen.clattend.webservice.model.request

import com.google.gson.annotations.SerializedName

data class RequestCompleteTransaction (
    @SerializedName("transaction_id") val transactionId: Int,
    val status: String,
    @SerializedName("transaction_code") val tag: String,
)
