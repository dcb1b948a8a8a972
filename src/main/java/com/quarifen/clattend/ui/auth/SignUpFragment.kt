/*
 * Collects the sign-up form, sends it through the view model's sign-up request and, on success,
 * navigates to the verification screen with the trimmed email and the sign-up page label; on
 * failure it shows the returned message. The email field is pre-filled from the "email" argument.
 * The sign-up button's enabled state follows the network-status flow for as long as the view
 * exists.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentSignUpBinding
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.webservice.model.request.RequestSignUpData
import kotlinx.coroutines.launch

class SignUpFragment : AuthFragment() {
    private val log = LogApp("SignUpFragment")
    lateinit var binding: FragmentSignUpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSubFragment = true
        // A missing arguments bundle gives null here, while a bundle without the key gives the
        // empty-string default.
        val email = arguments?.getString("email", "")
        binding.email.setText(email)

        binding.backPage.setOnClickListener { navigateToFragment(R.id.signInFragment) }

        // Launched in the view's lifecycle scope, so collection stops with the view and does not
        // outlive the binding it writes to.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect {
                binding.signUp.isEnabled = it
            }
        }

        binding.signUp.setOnClickListener {
            // Names are sent as typed, the email is trimmed, and both password fields are passed
            // as their text without conversion to String.
            val requestSignUp = RequestSignUpData(
                name = binding.firstName.text.toString(),
                family = binding.lastName.text.toString(),
                email = binding.email.text.toString().trim(),
                password = binding.password.text, confirmPassword = binding.confirmPassword.text,
                fcm = viewModel.getNotificationToken()
            )
            viewModel.requestSignUpUser(requestSignUp, requireActivity()) { isSuccess, msg ->
                if (isSuccess) {
                    val bundle = Bundle()
                    // The email is read again when the callback runs, so it matches what was sent
                    // unless the field was edited while the request was pending.
                    bundle.putString(
                        "email",
                        binding.email.text.toString().trim()
                    )
                    bundle.putString("page", resources.getString(R.string.sign_up))
                    navigateToFragment(R.id.verifyCodeFragment, bundle)
                } else {
                    showErrorMessage(msg)
                }
            }
        }
    }
}
