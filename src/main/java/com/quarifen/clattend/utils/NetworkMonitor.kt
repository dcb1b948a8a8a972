package com.quarifen.clattend.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This class monitors network connectivity changes using ConnectivityManager.
 * It provides a Flow to observe network status.
 */
@Singleton
class NetworkMonitor @Inject constructor(@ApplicationContext private val context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Stays false until startMonitoring runs.
     */
    private val _isOnline = MutableStateFlow(false)
    fun isOnline(): StateFlow<Boolean> = _isOnline.asStateFlow()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Several networks can be up at once (e.g. Wi-Fi and cellular); losing one must not mark the
     * device offline while another remains.
     */
    private val availableNetworks = mutableSetOf<Network>()

    /**
     * Starts monitoring network connectivity changes.
     * Registers a callback with ConnectivityManager to listen for network changes.
     */
    fun startMonitoring() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                availableNetworks += network
                // Here any network matching the request counts as online; the initial check also
                // requires VALIDATED.
                _isOnline.value = true
            }

            override fun onLost(network: Network) {
                availableNetworks -= network
                _isOnline.value = availableNetworks.isNotEmpty()
            }
        }

        networkCallback?.let {
            connectivityManager.registerNetworkCallback(networkRequest, it)
        }
        // Initial check
        _isOnline.value = isNetworkAvailable()
    }

    /**
     * Stops monitoring network connectivity changes.
     * Unregisters the callback from ConnectivityManager.
     */
    fun stopMonitoring() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
        }
        // Cleared so a second stop does not unregister again, which ConnectivityManager rejects
        // with an exception.
        networkCallback = null
    }

    /**
     * Checks if the device is currently connected to a network with internet capabilities.
     * @return true if online, false otherwise.
     */
    private fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
               capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
