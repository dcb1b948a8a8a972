/*
 * Stand-in for the billing library's configuration (ir.cafebazaar.poolakey.config).
 */
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)

/**
 * Poolakey also offers Enable, which takes the RSA public key.
 */
sealed class SecurityCheck {
    object Disable : SecurityCheck()
}
