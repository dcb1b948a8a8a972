/*
 * Shows the app version and, two seconds after the view is created, routes the user by stored
 * state. Without an account token it goes to sign-in. With a token but no network it goes straight
 * to local-password routing. With a token and network it first asks the view model for account
 * info and routes on that result. Local-password routing opens the password screen when login
 * permission is set, otherwise it starts HomeActivity. The timer is kept in a field so
 * onDestroyView can cancel it.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.databinding.FragmentSplashScreenBinding
import com.quarifen.clattend.utils.LogApp

class SplashFragment : AuthFragment() {
    private val log = LogApp("SplashFragment")
    private lateinit var binding: FragmentSplashScreenBinding
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version name comes from this package's own PackageInfo (flags 0) and is formatted
        // into the app_version string.
        binding.splashAppVersion.text = requireContext().resources.getString(
            R.string.app_version,
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        )
        startSplashTimer()
    }

    private fun startSplashTimer() {
        // Runs 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish does any work.
        timer = object : CountDownTimer((2 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Skips routing if the fragment is no longer attached, since requireActivity and
                // navigation need a host.
                if (isAdded) {
                    if (viewModel.isAccountToken()) {
                        log.i("Account token found")
                        if(statusConnectionNetwork){
                            // A rejected token (401) clears the stored token and local
                            // password and sends the user to sign-in.
                            viewModel.requestUserInfoAccount(requireActivity()) { needLogout, checkResult, _, _ ->
                                if(needLogout){
                                    viewModel.clearAccountToken()
                                    viewModel.clearLocalPassword()
                                    navigateToFragment(R.id.signInFragment)
                                }else{
                                    // After a successful check the local password check decides the
                                    // route.
                                    if(checkResult){
                                        navigationByCheckLocalPassword()
                                    }else{
                                        // A failed check still proceeds when access without the
                                        // token check is allowed; otherwise the same clearing as a
                                        // forced logout applies.
                                        if (viewModel.isAccessesWithoutCheckToken())
                                            navigationByCheckLocalPassword()
                                        else{
                                            viewModel.clearAccountToken()
                                            viewModel.clearLocalPassword()
                                            navigateToFragment(R.id.signInFragment)
                                        }
                                    }
                                }
                            }
                        }else{
                            navigationByCheckLocalPassword()
                        }
                    } else {
                        navigateToFragment(R.id.signInFragment)
                    }
                }
            }
        }.start()
    }

    private fun navigationByCheckLocalPassword() {
        if (viewModel.hasLoginPermission()) {
            navigateToFragment(R.id.action_splashScreenFragment_to_passwordFragment)
        } else {
            navigateToActivity(HomeActivity::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps onFinish from firing after the view is gone, and clearing the field
        // drops the timer reference.
        timer?.cancel()
        timer = null
    }
}
