/*
 * Stand-in for the billing library's purchase request (ir.cafebazaar.poolakey.request).
 */
package ir.cafebazaar.poolakey.request

data class PurchaseRequest(val productId: String, val payload: String)
