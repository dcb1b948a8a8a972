package com.quarifen.clattend.webservice.model.request

/**
 * Request body starting a transaction for a plan id through the named gateway.
 */
data class RequestCreateTransaction (
    val plan_id: Int,
    val gateway: String,
)
