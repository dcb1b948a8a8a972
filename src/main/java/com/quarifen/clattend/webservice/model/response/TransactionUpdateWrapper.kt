/*
 * Pairs a transaction with an expires_at string; Gson matches that key by the field name itself.
 */
package com.quarifen.clattend.webservice.model.response

data class TransactionUpdateWrapper(
    val transaction: ResponseTransaction,
    val expires_at: String
)
