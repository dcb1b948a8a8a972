/*
 * Robolectric tests of the profile screen opened with openHomeAt. Against the server from
 * TestHost.startStandIn, the edit dialog changes the first name and the password. Afterwards the
 * screen, the server's user record and a direct sign-in with the new password must all agree.
 * Logout must then start MainActivity and drop the stored token. Another test counts user requests
 * per reconnect across visits to the transactions screen. Offline, the stored user is shown
 * without the logout card. The edit form's checks are then tested one at a time, each step fixing
 * the field the previous one refused.
 */
package com.quarifen.clattend.ui.home

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestSignInData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads a TextView's text as a String so it can be compared with expected values.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theProfileIsShownEditedAndLoggedOut() {
        val server = TestHost.startStandIn()
        try {
            val account = StandInAccount(server)
            val activity = openHomeAt(R.id.profileFragment)
            // The shown name is the first name and the family joined by a space.
            assertEquals("Sara Ahmadi", text(activity, R.id.profile_name))
            assertEquals(account.email, text(activity, R.id.profile_body_email))

            activity.findViewById<View>(R.id.profile_edit).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.dialog_user_first_name).setText("Mina")
            dialog.findViewById<EditText>(R.id.dialog_user_current_password).setText(account.password)
            // The change-password box is ticked before the new and confirm fields are filled; the
            // later sign-in with newSecret1 proves the change reached the server.
            dialog.findViewById<CheckBox>(R.id.dialog_user_change_password).performClick()
            dialog.findViewById<EditText>(R.id.dialog_user_new_password).setText("newSecret1")
            dialog.findViewById<EditText>(R.id.dialog_user_confirm_password).setText("newSecret1")
            dialog.findViewById<View>(R.id.btn_action).performClick()
            TestHost.idle(2000)
            assertEquals(app.getString(R.string.profile_update_has_bee_successfully), ShadowToast.getTextOfLatestToast())
            assertEquals("Mina Ahmadi", text(activity, R.id.profile_name))
            assertEquals("Mina", account.user().name)
            // Signs in straight through the account's web client rather than the screens, to show
            // the server accepts the new password.
            assertTrue(runBlocking { account.web.signIn(RequestSignInData(account.email, "newSecret1", "-"), app.resources) } is ApiResult.Success)

            activity.findViewById<View>(R.id.card_logout).performClick()
            // The logout dialog's action button confirms the logout; the next started intent must
            // name MainActivity.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
            TestHost.idle(2000)
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertFalse(SharedRepository(app).isTokenAccount())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aReconnectAsksForTheAccountOnceAfterVisitsToTheTransactions() {
        val server = TestHost.startStandIn()
        try {
            StandInAccount(server)
            val activity = openHomeAt(R.id.profileFragment)
            visitTwice(activity, R.id.card_transaction)
            // Two visits to transactions must still lead to exactly one user request for this
            // reconnect.
            assertEquals(1, server.requestsPerReconnect("user"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun offlineTheStoredUserIsShownAndTheEditFormRefusesMissingFields() {
        TestHost.signedIn()
        // No server has been started yet, so the profile can only come from what signedIn stored.
        var activity = openHomeAt(R.id.profileFragment, online = false)
        assertEquals("Sara Ahmadi", text(activity, R.id.profile_name))
        assertEquals("sara@school.test", text(activity, R.id.profile_email))
        // The logout card is hidden while offline.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_logout).visibility)

        val server = TestHost.startStandIn()
        try {
            StandInAccount(server)
            activity = openHomeAt(R.id.profileFragment)
            activity.findViewById<View>(R.id.profile_edit).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // Clicks the dialog's action, lets the looper run and returns the latest toast text.
            fun submit(): String? {
                dialog.findViewById<View>(R.id.btn_action).performClick()
                TestHost.idle()
                return ShadowToast.getTextOfLatestToast()
            }
            // Each check below fixes the field the previous one refused, so the next rule is
            // reached in order: name, current password, new and confirm matching, and finally the
            // server's answer.
            dialog.findViewById<EditText>(R.id.dialog_user_first_name).setText("")
            assertEquals(app.getString(R.string.dialog_user_please_enter_name), submit())
            dialog.findViewById<EditText>(R.id.dialog_user_first_name).setText("Mina")
            assertEquals(app.getString(R.string.dialog_user_please_enter_current_password), submit())
            dialog.findViewById<EditText>(R.id.dialog_user_current_password).setText("wrong-one")
            dialog.findViewById<CheckBox>(R.id.dialog_user_change_password).performClick()
            dialog.findViewById<EditText>(R.id.dialog_user_new_password).setText("a1")
            dialog.findViewById<EditText>(R.id.dialog_user_confirm_password).setText("b2")
            assertEquals(app.getString(R.string.dialog_user_please_compare_new_pass), submit())
            dialog.findViewById<EditText>(R.id.dialog_user_confirm_password).setText("a1")
            // Only this last refusal is a literal message rather than a string resource, and the
            // name on screen must be left unchanged.
            assertEquals("Current password is wrong", submit())
            assertEquals("Sara Ahmadi", text(activity, R.id.profile_name))
        } finally {
            server.stop()
        }
    }
}
