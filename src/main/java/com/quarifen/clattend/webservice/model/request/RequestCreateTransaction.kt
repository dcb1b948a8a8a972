/*
 * Pairs pricingId and way, which Gson names plan_id and gateway.
 */
package com.quarifen.clattend.webservice.model.request

import com.google.gson.annotations.SerializedName

data class RequestCreateTransaction (
    @SerializedName("plan_id") val pricingId: Int,
    @SerializedName("gateway") val way: String,
)
