/*
 * Robolectric tests of the sign-up screen, driven through AuthScreens. One test carries the email
 * typed on sign-in over to sign-up and submits the form against the server from
 * TestHost.startStandIn. It then expects the verify-code screen and a code recorded for that
 * email. The other test checks the toast for an empty name, an empty family and a malformed email,
 * and that the screen stays on sign-up.
 */
package com.quarifen.clattend.ui.auth

import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Test
    fun signingUpCreatesTheAccountAndOpensVerifyCodeWithTheEmail() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.type(R.id.email, "nima@school.test")
            app.clickTo(R.id.sign_up, R.id.signUpFragment)
            // The email typed before navigating must already be filled in on the sign-up form.
            assertEquals("nima@school.test", app.text(R.id.email))

            app.sendSignUp("nima@school.test", "long-secret", name = "Nima", family = "Karimi")

            assertEquals(R.id.verifyCodeFragment, app.here)
            assertNotNull(server.codeSentTo("nima@school.test"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun anEmptyNameOrFamilyOrABadEmailIsRefusedWithItsMessage() {
        // No server is started here; each submission is expected to be refused with a
        // string-resource message.
        val app = AuthScreens()
        app.clickTo(R.id.sign_up, R.id.signUpFragment)
        // Each call overrides a single field through a named argument, so only that field is wrong
        // in that case.
        app.sendSignUp("sara@school.test", "long-secret", name = "")
        assertEquals(app.string(R.string.dialog_user_please_enter_name), app.toast())
        app.sendSignUp("sara@school.test", "long-secret", family = "")
        assertEquals(app.string(R.string.dialog_user_please_enter_family), app.toast())
        app.sendSignUp("sara@school", "long-secret")
        assertEquals(app.string(R.string.verify_code_not_correct_email), app.toast())
        assertEquals(R.id.signUpFragment, app.here)
    }
}
