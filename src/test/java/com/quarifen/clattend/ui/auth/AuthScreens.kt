package com.quarifen.clattend.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.views.PasswordEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.webservice.StandInServer
import java.time.Duration

/** The launcher's account screens, driven the way a user does: the app is started and left past its splash. */
class AuthScreens(online: Boolean = true) {
    /**
     * Every instance launches its own MainActivity; tests that need two launches build two.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    val shared = SharedRepository(RuntimeEnvironment.getApplication())

    init {
        if (online) TestHost.goOnline()
        // Three seconds of looper time let the splash's delay run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Leaving the splash, or starting another activity from it, both end the wait.
        waitFor { here != R.id.splashScreenFragment || shadowOf(activity).peekNextStartedActivity() != null }
    }

    val here get() = nav.currentDestination?.id

    /**
     * PasswordEditText is a layout, not an EditText, so it needs its own setText.
     */
    fun type(id: Int, text: String) = when (val view = activity.findViewById<View>(id)) {
        is PasswordEditText -> view.setText(text)
        else -> (view as EditText).setText(text)
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** Clicks the view, then lets the work it started run until `done` holds (web service calls take a while). */
    fun click(id: Int, done: () -> Boolean = { true }) {
        activity.findViewById<View>(id).performClick()
        TestHost.idle()
        waitFor(done)
    }

    fun waitFor(done: () -> Boolean) {
        // At most 40 rounds of 250 ms, about 10 s. It then returns without failing, and the
        // caller's assert reports the problem.
        repeat(40) { if (!done()) TestHost.idle(250) }
    }

    fun clickTo(id: Int, destination: Int) = click(id) { here == destination }

    fun clickToToast(id: Int) {
        // Clears earlier toasts, so an old one cannot satisfy the wait.
        ShadowToast.reset()
        click(id) { toast() != null }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * nextStartedActivity consumes the intent, so a second call returns the next one or null.
     */
    fun startedActivity(): Intent? = shadowOf(activity).nextStartedActivity

    fun string(id: Int): String = activity.getString(id)

    /** From sign-in, with the typed password: HomeActivity's intent once signed in. */
    fun signIn(password: String): Intent? {
        type(R.id.password, password)
        // peek leaves the intent in place for startedActivity below.
        click(R.id.sign_in) { shadowOf(activity).peekNextStartedActivity() != null }
        return startedActivity()
    }

    /** From sign-in: the sign-up form filled and sent. */
    fun signUp(email: String, password: String) {
        clickTo(R.id.sign_up, R.id.signUpFragment)
        sendSignUp(email, password)
    }

    /** On sign-up: the form filled and sent. */
    fun sendSignUp(email: String, password: String, name: String = "Sara", family: String = "Ahmadi") {
        type(R.id.firstName, name)
        type(R.id.lastName, family)
        type(R.id.email, email)
        type(R.id.password, password)
        type(R.id.confirmPassword, password)
        ShadowToast.reset()
        // Either the code screen or an error toast ends the wait.
        click(R.id.sign_up) { here == R.id.verifyCodeFragment || toast() != null }
    }

    /** From sign-in: a new account signed up and verified with the mailed code, back at sign-in. */
    fun newAccount(server: StandInServer, email: String, password: String) {
        signUp(email, password)
        type(R.id.verify_code_input, server.codeSentTo(email))
        // The code is typed before verifying; a wrong one would never reach resultFragment.
        clickTo(R.id.verify_code, R.id.resultFragment)
        clickTo(R.id.sign_in, R.id.signInFragment)
    }
}
