/*
 * Holds one transaction record parsed from JSON by Gson, with SerializedName mapping snake_case
 * keys to fields; the nested plan may be absent and defaults to null.
 */
package com.quarifen.clattend.webservice.model.response

import com.google.gson.annotations.SerializedName
import com.quarifen.clattend.utils.FormatData

data class ResponseTransaction(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("plan_id") val planId: Int,
    val status: String,
    @SerializedName("transaction_code") val transactionCode: String,
    val gateway: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    val cost: Int,
    val plan: ResponsePlan? = null
){
    /**
     * Widens the integer cost to Long and returns what FormatData.formatPrice gives for it.
     */
    fun costFormat(): String{
        return FormatData.formatPrice(cost.toLong())
    }
}
