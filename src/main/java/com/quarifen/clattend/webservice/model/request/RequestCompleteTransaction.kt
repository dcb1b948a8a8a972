package com.quarifen.clattend.webservice.model.request

/**
 * Request body closing a transaction by its id, with its status and transaction code.
 */
data class RequestCompleteTransaction (
    val transaction_id: Int,
    val status: String,
    val transaction_code: String,
)
