/*
 * Checks the lock screen that a signed-in user sees at launch when a local PIN or fingerprint
 * unlock is set. Both tests start offline, so only local checks are involved. Success is judged by
 * whether HomeActivity was started, and failure by the toast text. The fingerprint test completes
 * the pending prompt through Robolectric's BiometricPrompt shadow.
 */
package com.quarifen.clattend.ui.auth

import android.hardware.biometrics.BiometricPrompt
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.PasswordUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * The list index is the digit: keys[i] is the button for digit i.
     */
    private val keys = listOf(
        R.id.password_num_0, R.id.password_num_1, R.id.password_num_2, R.id.password_num_3, R.id.password_num_4,
        R.id.password_num_5, R.id.password_num_6, R.id.password_num_7, R.id.password_num_8, R.id.password_num_9
    )

    private fun AuthScreens.enter(pin: String) {
        // Four backspaces clear an earlier attempt of up to four digits before the new one is
        // typed.
        repeat(4) { click(R.id.password_backspace) }
        // For the character '7', '7' - '0' gives index 7.
        pin.forEach { click(keys[it - '0']) }
        click(R.id.password_ok)
    }

    @Test
    fun theLocalPinOpensHomeAndAWrongPinIsRefused() {
        TestHost.signedIn()
        // The same PIN is given twice as its confirmation; the result callback is ignored.
        PasswordUtil(SharedRepository(RuntimeEnvironment.getApplication())).setPassword("2468", "2468") { _, _ -> }
        // online = false skips TestHost.goOnline, so the app starts with no validated network.
        val app = AuthScreens(online = false)
        assertEquals(R.id.passwordFragment, app.here)

        app.enter("1357")
        assertEquals(app.string(R.string.ErrorPasswordLogin), app.toast())
        // nextStartedActivity also removes the intent it returns, so null here means the wrong PIN
        // started nothing.
        assertNull(app.startedActivity())

        app.enter("2468")
        assertEquals(HomeActivity::class.java.name, app.startedActivity()?.component?.className)
    }

    @Test
    fun fingerprintUnlockOpensHomeAndAnUnavailableSensorGivesItsMessage() {
        TestHost.signedIn()
        SharedRepository(RuntimeEnvironment.getApplication()).activeFingerprintApp()
        val unavailable = AuthScreens(online = false)
        assertEquals(R.id.passwordFragment, unavailable.here)
        // Ends the current prompt with HW_UNAVAILABLE, which the screen should report with the
        // fingerprint_error_device_phone text.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "no sensor")
        TestHost.idle()
        assertEquals(unavailable.string(R.string.fingerprint_error_device_phone), unavailable.toast())
        assertNull(unavailable.startedActivity())

        // A second launch opens a new prompt session for the successful attempt.
        val app = AuthScreens(online = false)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestHost.idle()
        assertEquals(HomeActivity::class.java.name, app.startedActivity()?.component?.className)
    }
}
