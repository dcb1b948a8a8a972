/*
 * Robolectric tests of the settings screen of HomeActivity, reached by openSettings after
 * TestHost.signedIn. Fields are filled with type and buttons are pressed with tap, which returns
 * the latest toast. Results are read back from SharedRepository and from the database from
 * AppModule.provideDatabase. The tests cover setting, changing and removing the app password and
 * its refusals, and clearing data with and without students. They also cover turning fingerprint
 * on and off through the biometric prompt, and switching the language between en and fa with the
 * layout direction following.
 */
package com.quarifen.clattend.ui.home

import android.view.View
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.hilt.modules.AppModule
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.views.PasswordEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shared = SharedRepository(app)
    private val db = AppModule.provideDatabase(app)
    /**
     * Set only in openSettings, which every test calls before it touches the screen.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, so every read goes through controller.get() instead of holding an activity
     * reference.
     */
    private val activity get() = controller.get()

    private fun openSettings() {
        TestHost.signedIn()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .navController.navigate(R.id.settingFragment)
        TestHost.idle()
    }

    /**
     * Every field typed into is cast to PasswordEditText, so an id of another view type fails the
     * cast.
     */
    private fun type(id: Int, text: String) = activity.findViewById<PasswordEditText>(id).setText(text)

    /**
     * Robolectric keeps the latest toast across taps, so the returned text can come from an
     * earlier action if this tap showed none.
     */
    private fun tap(id: Int): String? {
        activity.findViewById<View>(id).performClick()
        TestHost.idle()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun message(id: Int) = app.getString(id)

    @Test
    fun theAppPasswordIsSetChangedAndRemovedAndTheDataCleared() {
        // The rows are inserted before the screen opens, so the clear at the end has a class and a
        // student to remove.
        runBlocking(Dispatchers.IO) {
            db.classesDao().insert(ClassesEntity(0, "Math", 7, "08:00", "09:30", "1404/07/01", "1404/10/30", "School", "12", 1, true))
            db.studentDao().insert(StudentsEntity(0, 1001, "Ali", "Rezaei"))
        }
        openSettings()

        type(R.id.setting_new_pass, "1234"); type(R.id.setting_confirm_pass, "1234")
        assertEquals(message(R.string.succeedPassword), tap(R.id.setting_set_and_change_password))
        assertEquals("1234", shared.getPasswordApp())
        // Once a password exists, the button's text switches to the change label.
        assertEquals(message(R.string.setting_change_password), activity.findViewById<TextView>(R.id.setting_set_and_change_password).text.toString())

        // A change needs the current password to match the stored one.
        type(R.id.setting_current_pass, "1234"); type(R.id.setting_new_pass, "5678"); type(R.id.setting_confirm_pass, "5678")
        assertEquals(message(R.string.succeedPassword), tap(R.id.setting_set_and_change_password))
        assertEquals("5678", shared.getPasswordApp())

        type(R.id.setting_current_pass, "5678")
        assertEquals(message(R.string.RemovePassword), tap(R.id.setting_remove_password))
        assertFalse(shared.hasPasswordApp())
        // With no password stored, the remove button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.setting_remove_password).visibility)

        tap(R.id.clear_data_btn)
        // The clear-data button only opens a confirm dialog; its action button does the clearing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
        TestHost.idle()
        assertEquals(message(R.string.setting_clear_database_message), ShadowToast.getTextOfLatestToast())
        // Both tables are empty after this clear, so the students were removed as well.
        runBlocking(Dispatchers.IO) { assertEquals(0, db.classesDao().getAll().size + db.studentDao().getAll().size) }
    }

    @Test
    fun passwordRefusalsAndClearingWithoutStudents() {
        openSettings()
        type(R.id.setting_new_pass, "1234"); type(R.id.setting_confirm_pass, "4321")
        assertEquals(message(R.string.passwordNotMatchConfirmPassword), tap(R.id.setting_set_and_change_password))
        type(R.id.setting_confirm_pass, "1234")
        // Stores 1234, so the refusals below have a password to check against.
        tap(R.id.setting_set_and_change_password)

        type(R.id.setting_current_pass, "9999"); type(R.id.setting_new_pass, "5678"); type(R.id.setting_confirm_pass, "5678")
        assertEquals(message(R.string.correctOldPassword), tap(R.id.setting_set_and_change_password))
        type(R.id.setting_current_pass, "")
        assertEquals(message(R.string.oldPasswordIsEmpty), tap(R.id.setting_remove_password))
        // Neither refusal changed the stored password.
        assertEquals("1234", shared.getPasswordApp())

        runBlocking(Dispatchers.IO) {
            db.classesDao().insert(ClassesEntity(0, "Math", 7, "08:00", "09:30", "1404/07/01", "1404/10/30", "School", "12", 1, true))
            db.studentDao().insert(StudentsEntity(0, 1001, "Ali", "Rezaei"))
            // clearDatabase(false) is called directly; as the two assertions after it show, it
            // removes the classes but keeps the students.
            DatabaseRepository(db).clearDatabase(false)
            assertEquals(0, db.classesDao().getAll().size)
            assertEquals(listOf("Ali"), db.studentDao().getAll().map { it.name })
        }
    }

    @Test
    fun fingerprintNeedsTheAppPasswordAndATouch() {
        openSettings()
        val switch = activity.findViewById<Switch>(R.id.fingerprint_status)
        // Without an app password, the switch refuses with its message and stays off.
        assertEquals(message(R.string.setting_error_set_password), tap(R.id.fingerprint_status))
        assertFalse(shared.fingerprintApp || switch.isChecked)

        type(R.id.setting_new_pass, "1234"); type(R.id.setting_confirm_pass, "1234")
        tap(R.id.setting_set_and_change_password)
        tap(R.id.fingerprint_status)
        // Turning fingerprint on takes a successful prompt; only then is it stored and the switch
        // checked.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestHost.idle()
        assertTrue(shared.fingerprintApp && switch.isChecked)

        tap(R.id.fingerprint_status)
        // A prompt that ends in an error shows the device error message and leaves the setting on.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        TestHost.idle()
        assertEquals(message(R.string.fingerprint_error_device_phone), ShadowToast.getTextOfLatestToast())
        assertTrue(shared.fingerprintApp && switch.isChecked)

        tap(R.id.fingerprint_status)
        // Turning fingerprint off also needs a successful prompt.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestHost.idle()
        assertFalse(shared.fingerprintApp || switch.isChecked)
    }

    @Test
    fun theChosenLanguageBringsTheScreenBackInItsDirection() {
        openSettings()
        // The screen starts right to left, with the second spinner entry selected.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
        assertEquals(1, activity.findViewById<Spinner>(R.id.language_spinner).selectedItemPosition)

        // Position 0 stores en and turns the decor view left to right; the spinner must keep the
        // chosen position afterwards.
        activity.findViewById<Spinner>(R.id.language_spinner).setSelection(0)
        TestHost.idle()
        assertEquals("en", shared.getLanguageApp())
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.window.decorView.layoutDirection)
        assertEquals(0, activity.findViewById<Spinner>(R.id.language_spinner).selectedItemPosition)

        // Position 1 stores fa and brings back the right-to-left layout.
        activity.findViewById<Spinner>(R.id.language_spinner).setSelection(1)
        TestHost.idle()
        assertEquals("fa", shared.getLanguageApp())
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
    }
}
