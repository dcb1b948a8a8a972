/*
 * Checks that both a logout from the profile tab and a 401 from the server send the user back to
 * MainActivity and clear the stored token. The first case uses a real account made through the
 * auth screens against the test web service. The second stores a token that the server does not
 * know, so loading the profile fails.
 */
package com.quarifen.clattend.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    /**
     * Opens HomeActivity with the intent from sign-in, or with no intent for the revoked-token
     * case, then switches to the profile tab.
     */
    private fun openProfile(intent: Intent? = null): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        TestHost.goOnline()
        // Setting selectedItemId selects the profile tab as a tap on it would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.profileFragment
        TestHost.idle()
        return home
    }

    /** The activity this one started, once the work in flight has started it. */
    private fun Activity.started(): String? {
        // peekNextStartedActivity leaves the intent in place. This polls up to 40 times at 250 ms
        // each, and nextStartedActivity then takes the intent.
        repeat(40) { if (shadowOf(this).peekNextStartedActivity() == null) TestHost.idle(250) }
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun logoutFromProfileAndA401BothReturnToSignInWithTheTokenCleared() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.newAccount(server, "ali@school.test", "long-secret")
            val home = openProfile(app.signIn("long-secret"))
            assertTrue(app.shared.isTokenAccount())
            home.findViewById<View>(R.id.card_logout).performClick()
            // Confirms the logout in the dialog that the card opened.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
            assertEquals(MainActivity::class.java.name, home.started())
            assertFalse(app.shared.isTokenAccount())

            // The server never issued this token, so the profile's request fails with 401 and the
            // app must sign out on its own.
            TestHost.signedIn("revoked-token")
            val stale = openProfile()
            assertEquals(MainActivity::class.java.name, stale.started())
            assertFalse(app.shared.isTokenAccount())
        } finally {
            server.stop()
        }
    }
}
