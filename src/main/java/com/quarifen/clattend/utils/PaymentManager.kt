package com.quarifen.clattend.utils

import android.content.Context
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck

/**
 * Holds the store billing connection while a screen that sells plans is alive; payment stays null
 * until initialize has connected.
 */
object PaymentManager {
    private val log = LogApp("PaymentManager")
    private var connection: Connection? = null

    /**
     * Stays null until the connection succeeds and goes back to null on disconnect, so callers
     * must check for null.
     */
    var payment: Payment? = null
        private set

    fun initialize(context: Context) {
        val newPayment = Payment(context, PaymentConfiguration(localSecurityCheck = SecurityCheck.Disable))
        connection = newPayment.connect {
            // payment is published only after a successful connection. A failed connection logs
            // the message and leaves it null.
            connectionSucceed { payment = newPayment }
            connectionFailed { log.i("Billing connection failed: ${it.message}") }
            disconnected { payment = null }
        }
    }

    /**
     * Also works without initialize: the connection is then null and only the fields are reset.
     */
    fun disconnect() {
        connection?.disconnect()
        connection = null
        payment = null
    }
}
