/*
 * Robolectric tests of where MainActivity starts. With nothing stored, the splash destination
 * moves to sign-in after three seconds of main-looper time, and back from there finishes the
 * activity. A stored token opens HomeActivity. With an app password set, an offline start stops at
 * the password screen. A token the server refuses lands on sign-in, with the token and the app
 * password cleared.
 */
package com.quarifen.clattend.ui.auth

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aFreshInstallGoesFromTheSplashToSignIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashScreenFragment, navHost.navController.currentDestination?.id)

        // This advances the main looper's clock by three seconds, so delayed work runs without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(R.id.signInFragment, navHost.navController.currentDestination?.id)
        // Back on the sign-in screen leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStoredTokenGoesToTheAppLockOrHomeAndARevokedOneToSignIn() {
        val server = TestHost.startStandIn()
        try {
            // A throwaway AuthScreens registers the account; the second instance then starts with
            // that stored token.
            AuthScreens().newAccount(server, "sima@school.test", "long-secret")
            val withToken = AuthScreens()
            assertEquals(HomeActivity::class.java.name, withToken.startedActivity()?.component?.className)

            withToken.shared.setPasswordApp("2468")
            // The screen starts offline with an app password stored, and must stop at the password
            // screen.
            assertEquals(R.id.passwordFragment, AuthScreens(online = false).here)

            // This replaces the stored token with one the server is expected to reject.
            TestHost.signedIn("revoked-token")
            val revoked = AuthScreens()
            assertEquals(R.id.signInFragment, revoked.here)
            assertFalse(revoked.shared.isTokenAccount())
            assertFalse(revoked.shared.hasPasswordApp())
        } finally {
            server.stop()
        }
    }
}
