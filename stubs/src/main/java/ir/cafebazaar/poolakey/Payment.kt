/*
 * Stand-in for the store's billing library (ir.cafebazaar.poolakey), which no registry serves: the
 * members the app calls, with no store behind them. It answers unpaid - every purchase is cancelled
 * and gives no purchase token - unless a test itself calls answerPaidForTest.
 */
package ir.cafebazaar.poolakey

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.ConsumeCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest

class Payment(context: Context, private val config: PaymentConfiguration) {

    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val connection = Connection()
        // Succeeds at once, on the calling thread, and never reports connectionFailed, while
        // Poolakey binds to the store app asynchronously.
        ConnectionCallback().apply(callback).connectionSucceed.invoke()
        return connection
    }

    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit
    ) {
        val purchase = PurchaseCallback().apply(callback)
        purchase.purchaseFlowBegan.invoke()
        val token = paidToken
        if (token == null) {
            purchase.purchaseCanceled.invoke()
        } else {
            paidToken = null
            unconsumed += token
            purchase.purchaseSucceed.invoke(PurchaseInfo(request.productId, token, request.payload))
        }
    }

    fun consumeProduct(purchaseToken: String, callback: ConsumeCallback.() -> Unit) {
        val consume = ConsumeCallback().apply(callback)
        if (unconsumed.remove(purchaseToken)) consume.consumeSucceed.invoke()
        else consume.consumeFailed.invoke(IllegalStateException("No purchase with this token"))
    }

    companion object {
        private var paidToken: String? = null
        private val unconsumed = mutableSetOf<String>()

        /** Only for tests: the next purchase succeeds with this purchase token. */
        fun answerPaidForTest(purchaseToken: String) {
            paidToken = purchaseToken
        }
    }
}

class Connection {
    var connected = true
        private set

    fun disconnect() {
        connected = false
    }
}
