/*
 * Starts the injected network monitor when the application process is created.
 */
package com.quarifen.clattend.hilt

import android.app.Application
import com.quarifen.clattend.utils.NetworkMonitor
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class HiltApplication : Hilt_HiltApplication()
{
    @Inject
    lateinit var networkMonitor: NetworkMonitor

    override fun onCreate()
    {
        // The generated Hilt base class injects fields here, so networkMonitor can only be used
        // after this call.
        super.onCreate()
        networkMonitor.startMonitoring()
    }
}
