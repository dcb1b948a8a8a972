/*
 * Shows a result screen whose title and message come from the arguments, then returns to sign-in
 * with the email, either on a button press or after a 60-second countdown. A missing or blank
 * "page" argument sends the user straight to signInFragment instead of filling the texts. The
 * CountDownTimer is kept in a field so that onDestroyView can cancel it. Its callbacks check
 * isAdded before they touch binding or navigate.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentResultBinding

class ResultFragment : AuthFragment() {

    private lateinit var binding: FragmentResultBinding
    lateinit var email: String
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSubFragment = true
        val page = this.arguments?.getString("page", "")
        email = this.arguments?.getString("email", "").toString()
        // Null, empty and whitespace-only values such as " " all take this branch.
        if (page.isNullOrEmpty() || page.isBlank() || (page.length <= 0)) {
            navigateToFragment(R.id.signInFragment)
        } else {
            val title: String? = this.arguments?.getString("title", "")
            val message: String? = this.arguments?.getString("message", "")
            binding.title.text = (title)
            binding.message.text = (message)
        }

        // Start the timer
        startTimer()
        binding.signIn.setOnClickListener {
            val bundle = Bundle().apply {
                putString("email", email)
            }
            navigateToFragment(R.id.signInFragment, bundle)
        }
    }

    private fun startTimer() {
        // The timer runs for 60000 ms in total and ticks every 1000 ms; start() returns the timer,
        // and that is what is stored.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) return // Check if the Fragment is still attached

                // Whole seconds are taken mod 60 and zero-padded, so 45300 ms left shows "45" and
                // 5000 shows "05". A value of exactly 60000 would show "00".
                val seconds = (millisUntilFinished / 1000) % 60
                binding.timer.text = String.format("%02d", seconds)
            }

            override fun onFinish() {
                // The timer can outlive the view, so navigating from a detached fragment must be
                // avoided.
                if (!isAdded) return // Check if the Fragment is still attached

                // Navigate to SignInFragment with the email argument
                val bundle = Bundle().apply {
                    putString("email", email)
                }
                navigateToFragment(R.id.signInFragment, bundle)
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling drops any pending ticks and onFinish, so no navigation is fired after the
        // view is gone.
        timer?.cancel()
    }
}
