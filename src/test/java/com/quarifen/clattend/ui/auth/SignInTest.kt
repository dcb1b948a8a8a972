/*
 * Robolectric tests of the sign-in screen, driven through AuthScreens against the server from
 * TestHost.startStandIn. Each test first registers an account with newAccount, then clears the
 * stored token so the sign-in form is shown again. The first test checks two things: the sign-in
 * button stays enabled through a network change, and the right password opens HomeActivity with
 * the token and user data stored. The second checks the toast for each refused input and that no
 * activity starts.
 */
package com.quarifen.clattend.ui.auth

import android.net.ConnectivityManager
import android.view.View
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun theRightPasswordStoresTheTokenAndUserInfoAndOpensHome() {
        val server = TestHost.startStandIn()
        // The server is stopped in finally, so a failed assertion still shuts it down before the
        // next test runs.
        try {
            val app = AuthScreens()
            app.newAccount(server, "omid@school.test", "long-secret")
            app.shared.clearTokenAccount()
            // A second network joins and the first is lost: the app is still online.
            val manager = app.activity.getSystemService(ConnectivityManager::class.java)
            val first = manager.activeNetwork!!
            // The order matters: every registered callback hears onAvailable for network 2 before
            // onLost for the original network, so the last event the screen receives is a loss.
            shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(2)); it.onLost(first) }
            TestHost.idle()
            assertTrue(app.activity.findViewById<View>(R.id.sign_in).isEnabled)

            // The safe calls turn a null intent from signIn into a null class name, so a missing
            // start fails the assertion instead of throwing.
            assertEquals(HomeActivity::class.java.name, app.signIn("long-secret")?.component?.className)
            assertEquals(true, app.shared.isTokenAccount())
            assertEquals("omid@school.test", app.shared.getUserData().email)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aBadEmailOrAnEmptyOrWrongPasswordIsRefusedWithItsMessage() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.newAccount(server, "mina@school.test", "long-secret")
            app.shared.clearTokenAccount()
            // The refusals come in order: a malformed email before the password is looked at, then
            // an empty password, and only then a wrong one.
            app.type(R.id.email, "mina@school")
            app.type(R.id.password, "long-secret")
            app.clickToToast(R.id.sign_in)
            assertEquals(app.string(R.string.verify_code_not_correct_email), app.toast())
            app.type(R.id.email, "mina@school.test")
            app.type(R.id.password, "")
            app.clickToToast(R.id.sign_in)
            assertEquals(app.string(R.string.validation_password_empty), app.toast())
            app.type(R.id.password, "not-the-secret")
            app.clickToToast(R.id.sign_in)
            // Unlike the two string-resource messages above, this refusal is checked as a literal
            // text.
            assertEquals("Email or password is wrong", app.toast())
            // None of the three refusals may start an activity.
            assertNull(app.startedActivity())
        } finally {
            server.stop()
        }
    }
}
