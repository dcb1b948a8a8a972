/*
 * Immutable record of plan, amount, date, time and transaction id as strings, plus a Boolean
 * status.
 */
package com.quarifen.clattend.models

data class TransactionData(
    val id: Int,
    val plan: String,
    val amount: String,
    val date: String,
    val time: String,
    val transactionId: String,
    val status: Boolean
)
