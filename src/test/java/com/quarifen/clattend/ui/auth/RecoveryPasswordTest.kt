/*
 * Runs password recovery through the screens against the test web service. The test creates an
 * account, asks for a code from the sign-in screen, then sets a new password with the mailed code.
 * It ends by checking that the new password signs in and opens HomeActivity.
 */
package com.quarifen.clattend.ui.auth

import android.view.View
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoveryPasswordTest {
    @Test
    fun aMailedCodeSetsANewPasswordThatSignsIn() {
        val server = TestHost.startStandIn()
        try {
            val app = AuthScreens()
            app.newAccount(server, "hamid@school.test", "old-secret")
            app.clickTo(R.id.forget_pass, R.id.recoveryPasswordFragment)
            // The recovery form arrives already filled with the email entered at sign-in.
            assertEquals("hamid@school.test", app.text(R.id.email))
            app.clickTo(R.id.recovery_pass, R.id.verifyCodeFragment)
            // In recovery mode the verify screen also shows the new-password fields.
            assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.verify_code_password).visibility)

            app.type(R.id.verify_code_input, server.codeSentTo("hamid@school.test"))
            app.type(R.id.verify_code_password, "new-secret")
            app.type(R.id.verify_code_confirm_password, "new-secret")
            app.clickTo(R.id.verify_code, R.id.resultFragment)
            // The result screen shows the recovery text, not the sign-up one.
            assertEquals(app.string(R.string.verify_code_verified_recovery), app.text(R.id.message))
            app.clickTo(R.id.sign_in, R.id.signInFragment)

            // Only the new password is tried here; signing in with it opens HomeActivity.
            assertEquals(HomeActivity::class.java.name, app.signIn("new-secret")?.component?.className)
        } finally {
            server.stop()
        }
    }
}
