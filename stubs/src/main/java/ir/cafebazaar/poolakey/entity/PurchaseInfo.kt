/*
 * Stand-in for the billing library's purchase record (ir.cafebazaar.poolakey.entity).
 */
package ir.cafebazaar.poolakey.entity

/**
 * Poolakey's record also carries order id, purchase state and time.
 */
data class PurchaseInfo(val productId: String, val purchaseToken: String, val payload: String)
