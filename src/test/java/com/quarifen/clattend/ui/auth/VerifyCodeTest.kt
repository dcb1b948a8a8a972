/*
 * Robolectric tests of the verify-code screen, reached through AuthScreens.signUp against the
 * server from TestHost.startStandIn. That server records the code sent to each email. The first
 * test lets the timer run out and asks for a new code, which must differ from the first. Entering
 * it must show the result screen, store a token and carry the email to sign-in. The second test
 * expects a too-short code to be refused with a resource message, and a wrong six-digit code with
 * a literal one, with no token stored.
 */
package com.quarifen.clattend.ui.auth

import android.os.Looper
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerifyCodeTest {
    @Test
    fun aResentCodeVerifiesTheNewAccountAndTheResultLeadsToSignIn() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.signUp("leila@school.test", "long-secret")
            val first = server.codeSentTo("leila@school.test")
            // Advances the looper by 501 seconds before the timer view is clicked to ask for a
            // resend.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(501))
            // The lambda given to click is the condition that the recorded code has changed from
            // the first one.
            app.click(R.id.timer) { server.codeSentTo("leila@school.test") != first }
            val second = server.codeSentTo("leila@school.test")
            assertNotEquals(first, second)

            app.type(R.id.verify_code_input, second)
            app.clickTo(R.id.verify_code, R.id.resultFragment)

            assertEquals(R.id.resultFragment, app.here)
            assertEquals(app.string(R.string.verify_code_verified_register), app.text(R.id.message))
            assertTrue(app.shared.isTokenAccount())
            app.clickTo(R.id.sign_in, R.id.signInFragment)
            assertEquals("leila@school.test", app.text(R.id.email))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aShortOrWrongCodeIsRefused() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.signUp("reza@school.test", "long-secret")
            // Three digits are refused with a string-resource message.
            app.type(R.id.verify_code_input, "123")
            app.clickToToast(R.id.verify_code)
            assertEquals(app.string(R.string.verify_code_not_correct_code), app.toast())

            // Picks whichever of two six-digit codes differs from the code actually sent, so the
            // entered code is wrong in every run.
            val wrong = if (server.codeSentTo("reza@school.test") == "000000") "111111" else "000000"
            app.type(R.id.verify_code_input, wrong)
            app.clickToToast(R.id.verify_code)
            assertEquals("The code is wrong", app.toast())
            assertEquals(R.id.verifyCodeFragment, app.here)
            assertFalse(app.shared.isTokenAccount())
        } finally {
            server.stop()
        }
    }
}
