package com.quarifen.clattend

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.webservice.StandInServer
import java.net.URL
import java.time.Duration

/** The host's part in tests: the stand-in web service at the app's base URL, the network, time. */
object TestHost {
    /**
     * Listens on the port of the app's base_url, so the app reaches it unchanged.
     */
    fun startStandIn(): StandInServer =
        StandInServer.start(URL(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)

    /** Shows a validated internet connection and tells the app's network callbacks. */
    fun goOnline() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Throws if the shadow manager reports no active network.
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Both capabilities are needed for a check for a validated internet connection to pass.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        // Capabilities are set before the callbacks fire, so a callback that reads them sees them.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
    }

    /** The connection drops and comes back, as the app's network callbacks hear it. */
    fun reconnect() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A short idle separates onLost from onAvailable, so the app handles them as two events.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        idle(100)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /** What a sign-in leaves behind: the account token and the user's info, stored. */
    fun signedIn(token: String = "token") {
        val shared = SharedRepository(RuntimeEnvironment.getApplication())
        shared.setTokenAccount(token)
        shared.setUserData(ResponseUserData("Sara", "Ahmadi", "sara@school.test", true, "key-1", 0, "2026-01-01T10:00:00"))
    }

    /** Lets the main looper run for the given time, and background work finish. */
    fun idle(millis: Long = 500) {
        // Ten steps, each sleeping real time for background threads and advancing the main looper
        // by the same amount. For example, 500 ms gives ten 50 ms steps. Integer division makes
        // values under 10 advance nothing.
        repeat(10) {
            Thread.sleep(millis / 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
        }
    }
}
