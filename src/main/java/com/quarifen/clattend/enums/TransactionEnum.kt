/*
 * Four transaction states, each paired with a lowercase status string.
 */
package com.quarifen.clattend.enums

enum class TransactionEnum(val status: String) {
    PENDING("pending"),
    SUCCESS("success"),
    FAILED("failed"),
    CANCEL("cancel")
}
