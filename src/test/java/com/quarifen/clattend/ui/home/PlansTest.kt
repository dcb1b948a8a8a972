/*
 * Robolectric tests of the pricing and transaction screens in HomeActivity, run against the server
 * from TestHost.startStandIn with a StandInAccount. Plans are read from the laid-out pricing list,
 * a buy button is clicked, and the outcome is checked through the account's own web client. A buy
 * left unanswered is recorded as cancel with the expiry unchanged. A buy answered through
 * Payment.answerPaidForTest is recorded as success with its token, and the account shows the days
 * added. Other tests check that a reconnect fetches plans and transactions once, however often the
 * screens are visited or the activity restarts. The last test checks that the profile lists
 * transactions in the server's order and that the copy button copies a transaction's code.
 */
package com.quarifen.clattend.ui.home

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.webservice.model.ApiResult
import ir.cafebazaar.poolakey.Payment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlansTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures and lays out the list in a 1000 by 5000 box so its row views exist for getChildAt.
     */
    private fun rows(activity: android.app.Activity, recycler: Int) =
        activity.findViewById<RecyclerView>(recycler).apply { measure(0, 0); layout(0, 0, 1000, 5000) }

    /**
     * Reads one TextView per laid-out row, in row order.
     */
    private fun texts(r: RecyclerView, id: Int) = (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Queries the server directly with the account's token as a Bearer header; the cast fails the
     * test on any result other than ApiResult.Success.
     */
    private fun transactions(account: StandInAccount) =
        runBlocking { (account.web.getTransactions("Bearer ${account.token}", app.resources) as ApiResult.Success).data }

    @Test
    fun plansAreListedAndABuyEndsUnpaid() {
        val server = TestHost.startStandIn()
        try {
            val account = StandInAccount(server)
            // The expiry is captured before the buy, to show that an unpaid buy leaves it
            // unchanged.
            val expiry = account.user().expiresAt
            val activity = openHomeAt(R.id.pricingFragment)
            val plans = rows(activity, R.id.pricing_recycler)
            assertEquals(listOf("Monthly", "Quarterly", "Yearly"), texts(plans, R.id.pricing_title_adapter))
            assertEquals("All features for 30 days.", texts(plans, R.id.pricing_description_adapter)[0])
            // Prices are shown with thousands separators.
            assertEquals(listOf("49,000", "129,000", "399,000"), texts(plans, R.id.pricing_buy_adapter))

            // No paid answer was prepared, so this buy is expected to end with status cancel.
            plans.getChildAt(0).findViewById<View>(R.id.pricing_buy_adapter).performClick()
            TestHost.idle(2000)

            val made = transactions(account).single()
            assertEquals("cancel", made.status)
            assertEquals(1, made.planId)
            assertEquals(expiry, account.user().expiresAt)
            // The progress view's parent must be hidden again once the buy has ended.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).let { it.parent as View }.visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPaidPurchaseIsConsumedAndCompletedWithItsToken() {
        val server = TestHost.startStandIn()
        try {
            val account = StandInAccount(server)
            val activity = openHomeAt(R.id.pricingFragment)
            // Prepared before the click, so the purchase that click starts is answered as paid
            // with this token.
            Payment.answerPaidForTest("purchase-token-1")
            // Row 1 is the second plan, Quarterly.
            rows(activity, R.id.pricing_recycler).getChildAt(1).findViewById<View>(R.id.pricing_buy_adapter).performClick()
            TestHost.idle(2000)

            val made = transactions(account).single()
            assertEquals("success", made.status)
            assertEquals("purchase-token-1", made.transactionCode)
            assertEquals(90, account.user().daysLeft)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aReconnectFetchesOnceHoweverOftenPlansAndTransactionsCameBack() {
        val server = TestHost.startStandIn()
        try {
            StandInAccount(server)
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            // goOnline comes after setup, so the running activity sees the connection arrive.
            TestHost.goOnline()
            val activity = home.get()
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
                .navController.navigate(R.id.pricingFragment)
            TestHost.idle(1500)
            visitTwice(activity, R.id.transactions)
            // Two visits to transactions and back must not make plans be fetched again within this
            // reconnect.
            assertEquals(1, server.requestsPerReconnect("plans"))

            activity.findViewById<View>(R.id.transactions).performClick()
            TestHost.idle(1500)
            // This is the baseline after one visit; the two background-and-return cycles below
            // must add no requests.
            val once = server.requestsPerReconnect("transactions")
            repeat(2) { home.pause().stop().restart().resume(); TestHost.idle(500) } // away from the app and back
            assertEquals(once, server.requestsPerReconnect("transactions"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun transactionsAreListedFromTheProfileAndTheCopyButtonCopiesTheCode() {
        val server = TestHost.startStandIn()
        try {
            val account = StandInAccount(server)
            var activity = openHomeAt(R.id.pricingFragment)
            val plans = rows(activity, R.id.pricing_recycler)
            // The first buy is unanswered and leaves a cancelled Monthly transaction; the second
            // is answered and leaves a paid Yearly one with purchase-token-2.
            plans.getChildAt(0).findViewById<View>(R.id.pricing_buy_adapter).performClick()
            TestHost.idle(2000)
            Payment.answerPaidForTest("purchase-token-2")
            plans.getChildAt(2).findViewById<View>(R.id.pricing_buy_adapter).performClick()
            TestHost.idle(2000)

            // A fresh activity on the profile screen, so the transaction list loads after both
            // buys.
            activity = openHomeAt(R.id.profileFragment)
            activity.findViewById<View>(R.id.card_transaction).performClick()
            TestHost.idle(2000)
            val list = rows(activity, R.id.transaction_recycler)
            // The list must match the server's order, which here puts the later Yearly purchase
            // first.
            assertEquals(transactions(account).map { it.plan!!.title }, texts(list, R.id.transaction_plan_adapter))
            assertEquals(listOf("Yearly", "Monthly"), texts(list, R.id.transaction_plan_adapter))
            assertEquals("399,000", texts(list, R.id.transaction_amount_body_adapter)[0])

            // Row 0 is the paid purchase, so its copy button must put purchase-token-2 on the
            // clipboard.
            list.getChildAt(0).findViewById<View>(R.id.transaction_copy_adapter).performClick()
            val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
            assertEquals("purchase-token-2", clip.getItemAt(0).text.toString())
            // The cancelled purchase's shown id starts with cancel_ instead of a purchase token.
            assertTrue(texts(list, R.id.transaction_transaction_id_body_adapter)[1].startsWith("cancel_"))
        } finally {
            server.stop()
        }
    }
}
