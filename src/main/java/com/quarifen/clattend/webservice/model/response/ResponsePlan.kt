/*
 * Holds one plan, with store and bank costs, a duration in days and a feature list, parsed by Gson
 * from snake_case JSON keys, and exposes its store cost as formatted text.
 */
package com.quarifen.clattend.webservice.model.response

import com.google.gson.annotations.SerializedName
import com.quarifen.clattend.utils.FormatData

data class ResponsePlan(
    val id: Int,
    val image: String,
    val title: String,
    val description: String,
    @SerializedName("store_key")
    val storeKey: String,
    @SerializedName("cost_store")
    val costStore: Int,
    @SerializedName("cost_bank")
    val costBank: Int,
    @SerializedName("duration_day")
    val durationDay: Int,
    val features: List<String>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
) {
    /**
     * Widens costStore to Long for FormatData.formatPrice and returns that result unchanged.
     */
    fun costStoreFormat() = FormatData.formatPrice(costStore.toLong())
}
