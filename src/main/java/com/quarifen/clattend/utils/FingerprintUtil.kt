/*
 * Runs a fingerprint or biometric check from a fragment and reports the result to a listener as an
 * error flag plus a string resource id, and keeps the on/off setting for fingerprint login in
 * SharedRepository. authenticateUser chooses BiometricPrompt on Android P and newer and
 * FingerprintManager on older versions. Both paths map success, error and a rejected finger to the
 * same three resources, so callers handle one result shape. isFingerprintAvailable tells whether
 * the device can do a biometric check at all.
 */
package com.quarifen.clattend.utils

import android.app.Application
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.SharedRepository
import javax.inject.Inject

class FingerprintUtil @Inject constructor(
    val application: Application,
    private val sharedTool:SharedRepository
) {

    /**
     * Application context, used for the prompt texts and BiometricManager, so these do not depend
     * on the fragment's own context.
     */
    private val context = application.applicationContext
    /**
     * here create authenticateUser function for authenticate finger print device
     */
    fun authenticateUser(fragment:Fragment,listener: (hasError: Boolean, errorMessage: Int) -> Unit) {
        // SDK_INT is compared with P (API 28), so API 27 and below take the FingerprintManager
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //  call this function for show finger print dialog android Pie and more
            showBiometricPrompt(fragment, listener)
        } else {
            //  call this function for show finger print dialog android low then Pie
            showFingerprintAuthentication(fragment, listener)
        }
    }


    /**
     * show finger print dialog android low then Pie
     */
    private fun showFingerprintAuthentication(
        fragment: Fragment,
        listener: (hasError: Boolean, errorMessage: Int) -> Unit
    ) {
        val fingerprintManager =
            fragment.requireContext().getSystemService(FingerprintManager::class.java)
        // Callbacks are posted to the main looper, so the listener runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        // No crypto object and flags 0. The CancellationSignal is created inline and not kept, so
        // this method cannot cancel the scan once it starts.
        fingerprintManager.authenticate(
            null,
            CancellationSignal(),
            0,
            object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    listener.invoke(false, R.string.fingerprint_available)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // errorCode and errString are ignored, so every error reports the same
                    // resource, whatever its cause.
                    listener.invoke(true, R.string.fingerprint_error_device_phone)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // This callback fires for a finger that was read but not recognised. The scan
                    // keeps going after it, so the listener can get several failures before a
                    // final success or error.
                    listener.invoke(true, R.string.fingerprint_error_authentication)
                }

            },
            handler
        )
    }


    /**
     * show finger print dialog android pi and more
     */
    private fun showBiometricPrompt(
        fragment: Fragment,
        listener: (hasError: Boolean, errorMessage: Int) -> Unit
    ) {
        // The main executor delivers the BiometricPrompt callbacks on the main thread, as in the
        // older path.
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        // requireActivity and requireContext throw if the fragment is not attached, so call this
        // only while it is added.
        val biometricPrompt = BiometricPrompt(
            fragment.requireActivity(),
            executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    listener.invoke(false, R.string.fingerprint_available)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Pressing the negative button or cancelling also ends here, so it reports the
                    // same error resource as a hardware error.
                    listener.invoke(true, R.string.fingerprint_error_device_phone)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    listener.invoke(true, R.string.fingerprint_error_authentication)
                }

            })

        // The negative button text is required when device credentials are not allowed; build()
        // throws without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.resources.getString(R.string.fingerprint_title))
            .setSubtitle(context.resources.getString(R.string.fingerprint_body))
            .setNegativeButtonText(context.resources.getString(R.string.dialog_cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * check ability finger device
     * @return return true if device support
     */
    fun isFingerprintAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Returns true only for BIOMETRIC_SUCCESS with weak biometrics. No hardware, nothing
        // enrolled or hardware that is not available all give false.
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun setFinger(){
        // Only records the setting and does not check isFingerprintAvailable first.
        sharedTool.activeFingerprintApp()
    }

    fun removeFinger(){
        sharedTool.deActiveFingerprintApp()
    }

    fun getStatusFinger():Boolean{
        // Reads the stored flag set by setFinger and cleared by removeFinger.
        return sharedTool.fingerprintApp
    }
}
