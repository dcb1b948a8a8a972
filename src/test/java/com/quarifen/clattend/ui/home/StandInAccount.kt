/*
 * Helpers shared by the home-screen tests. StandInAccount signs a user up and validates it against
 * a StandInServer, then stores the token and user data in SharedRepository so HomeActivity starts
 * signed in. openHomeAt builds HomeActivity, can bring the host online, and navigates to a
 * destination. visitTwice and requestsPerReconnect then drive a screen and count the requests it
 * sends. Each step ends in TestHost.idle so that queued work runs before the next assertion.
 */
package com.quarifen.clattend.ui.home

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.NavHostFragment
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.repositories.ServiceRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.service.RetrofitClient
import com.quarifen.clattend.utils.ErrorHandler
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestSignUpData
import com.quarifen.clattend.webservice.model.request.RequestValidationCode
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.webservice.StandInServer

/** An account made on the stand-in web service, signed in on the device as after sign-in. */
internal class StandInAccount(private val server: StandInServer, val email: String = "sara@school.test", val password: String = "secret123") {
    private val app = RuntimeEnvironment.getApplication()
    val web = ServiceRepository(app, RetrofitClient.provideApiService(RetrofitClient.provideRetrofit(app, RetrofitClient.provideOkHttpClient())), ErrorHandler())
    val token: String

    init {
        // Sign-up makes the server record a code for the email, which codeSentTo reads back for
        // validation. A result other than ApiResult.Success makes the cast throw, so a failed step
        // fails the test during construction.
        token = runBlocking {
            web.signUp(RequestSignUpData("Sara", "Ahmadi", email, password, password, "-"), app.resources)
            (web.validationCode(RequestValidationCode(email, server.codeSentTo(email)), app.resources) as ApiResult.Success).data.token
        }
        SharedRepository(app).setTokenAccount(token)
        // This call has to come after token is assigned, because user() sends the token as a
        // Bearer header.
        SharedRepository(app).setUserData(user())
    }

    fun user(): ResponseUserData = runBlocking { (web.getUserInfo("Bearer $token", app.resources) as ApiResult.Success).data }
}

/** Opens the screen behind [button] and goes back from it, twice. */
internal fun visitTwice(activity: Activity, button: Int) = repeat(2) {
    activity.findViewById<View>(button).performClick()
    TestHost.idle(1500)
    (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    TestHost.idle(1500)
}

/** How many requests to [path] one drop and return of the connection makes the app send. */
internal fun StandInServer.requestsPerReconnect(path: String): Int {
    val before = requestsTo(path)
    TestHost.reconnect()
    TestHost.idle(1500)
    // Only the requests made after the snapshot are counted: for example, 4 before and 6 after
    // gives 2.
    return requestsTo(path) - before
}

/** HomeActivity, online, at the given destination of nav_home_graph. */
internal fun openHomeAt(destination: Int, online: Boolean = true): HomeActivity {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // The host goes online only after setup, so the activity is created in whatever connection
    // state TestHost already had.
    if (online) TestHost.goOnline()
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
        .navController.navigate(destination)
    TestHost.idle(1500)
    return activity
}
