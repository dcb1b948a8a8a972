/*
 * Drives the code-verification screen shared by sign-up and password recovery: the "page" argument
 * decides which request the verify button sends and whether the two password fields are shown. One
 * CountDownTimer, held in the timer field, shows the remaining time and, when it ends, turns the
 * timer label into the resend action; connectivity changes and successful resends restart it.
 * Successful verification navigates to the result screen with a bundle of title, message, email
 * and page, while failures show an error message. onDestroyView cancels the countdown so no tick
 * outlives the view.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentVerifyCodeBinding
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.webservice.model.request.RequestRecoveryPassword
import com.quarifen.clattend.webservice.model.request.RequestSendValidationCode
import com.quarifen.clattend.webservice.model.request.RequestValidationCode
import kotlinx.coroutines.launch

class VerifyCodeFragment : AuthFragment() {
    private val log = LogApp("VerifyCodeFragment")
    /**
     * Only one countdown exists at a time: startTimer cancels the previous one before replacing
     * it, and onDestroyView cancels and clears it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentVerifyCodeBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSubFragment = true

        // Missing arguments leave email and page null; a null or empty email makes both the resend
        // and verify handlers do nothing.
        val email = arguments?.getString("email", "")
        val page = arguments?.getString("page", "")
        log.i("email is $email")

        binding.apply {
            backPage.setOnClickListener {
                navigateToFragment(R.id.signInFragment)
            }

            // When page matches neither string, the password fields keep their layout visibility
            // and the verify button sends no request.
            if (page == resources.getString(R.string.sign_up)) {
                verifyCodePassword.visibility = View.GONE
                verifyCodeConfirmPassword.visibility = View.GONE
            } else if (page == resources.getString(R.string.recovery_password)) {
                verifyCodePassword.visibility = View.VISIBLE
                verifyCodeConfirmPassword.visibility = View.VISIBLE
            }

            // Inside binding.apply, timer resolves to the label view of the binding, not to the
            // CountDownTimer field of the fragment.
            timer.setOnClickListener {
                // A resend is possible only after onFinish has replaced the countdown text with
                // the resend label; taps while the countdown is running are ignored.
                if (timer.text == resources.getString(R.string.resend_code)) {
                    if (!email.isNullOrEmpty()) {
                        if (statusConnectionNetwork) {
                            val request =
                                RequestSendValidationCode(
                                    email = email
                                )
                            viewModel.requestSendVerifyCode(
                                request,
                                requireActivity()
                            ) { status, message ->
                                if (status) {
                                    startTimer()
                                } else {
                                    log.i(message)
                                }
                            }
                        }
                    }
                }
            }

            // Enable verification and restart the countdown whenever the network is available
            viewLifecycleOwner.lifecycleScope.launch {
                // Each true emission restarts the countdown from the start, so reconnecting also
                // turns an expired resend label back into a running time.
                viewModel.statusConnectionNetwork.collect {
                    verifyCode.isEnabled = it
                    if (it) {
                        startTimer()
                    }
                }
            }

            verifyCode.setOnClickListener {
                if (email.isNullOrEmpty())
                    return@setOnClickListener

                if (page == resources.getString(R.string.sign_up)) {
                    val request =
                        RequestValidationCode(
                            email = email,
                            code = verifyCodeInput.text.toString()
                        )
                    viewModel.requestValidationCode(
                        request,
                        requireActivity()
                    ) { status, message ->
                        if (status) {
                            val bundle = Bundle().apply {
                                putString("title", resources.getString(R.string.sign_up))
                                putString(
                                    "message",
                                    resources.getString(R.string.verify_code_verified_register)
                                )
                                putString("email", email)
                                putString("page", page)
                            }
                            // The bundle carries email and page along so the result screen
                            // receives which flow finished and for which address.
                            navigateToFragment(R.id.resultFragment, bundle)
                        } else {
                            showErrorMessage(message)
                        }
                    }
                } else if (page == resources.getString(R.string.recovery_password)) {
                    // Both password fields are sent as entered; this fragment does not compare
                    // them before building the request.
                    val request =
                        RequestRecoveryPassword(
                            email = email,
                            code = verifyCodeInput.text.toString(),
                            password = verifyCodePassword.text,
                            confirmPassword = verifyCodeConfirmPassword.text
                        )
                    viewModel.requestRecoveryPassword(
                        request,
                        requireActivity()
                    ) { status, message ->
                        if (status) {
                            val bundle = Bundle().apply {
                                putString("title", resources.getString(R.string.recovery_password))
                                putString(
                                    "message",
                                    resources.getString(R.string.verify_code_verified_recovery)
                                )
                                putString("email", email)
                                putString("page", page)
                            }
                            navigateToFragment(R.id.resultFragment, bundle)
                        } else {
                            showErrorMessage(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down 500000 ms in 1000 ms ticks. Example: a millisUntilFinished of 125400 gives 125
     * seconds, so 2 minutes and 5 seconds, shown as "02:05"; the full span is 500 seconds, so the
     * label starts at no more than "08:20".
     */
    fun startTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(500000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // isAdded keeps a pending tick from updating the label after the fragment has been
                // detached.
                if (isAdded) {
                    val seconds = millisUntilFinished / 1000
                    val minutes = seconds / 60
                    val remainingSeconds = seconds % 60
                    binding.timer.text = String.format(
                        "%02d:%02d",
                        minutes,
                        remainingSeconds
                    )
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    binding.timer.text = resources.getString(R.string.resend_code)
                }
            }
        }
        timer!!.start()
    }

    /**
     * Cancelling here stops ticks that would write to a view that no longer exists; nulling the
     * field lets the next startTimer begin without an old countdown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }
}
