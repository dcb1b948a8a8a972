/*
 * Drives the sign-in screen. It prefills the email from the arguments, gates the three buttons on
 * the network-status flow, and routes to sign-up or password recovery with the current email.
 * Sign-in chains two viewModel calls: requestSignInUser first, then requestUserInfoAccount only if
 * the first succeeds. HomeActivity opens only when the second call reports completion and no
 * logout is needed. Otherwise the relevant message goes to showErrorMessage, except when
 * needLogout is true.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.databinding.FragmentSignInBinding
import com.quarifen.clattend.utils.LogApp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SignInFragment : AuthFragment() {
    lateinit var binding: FragmentSignInBinding
    val log = LogApp("SignInFragment")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three buttons follow each emitted value together, and collection ends with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    log.i("network status is $value")
                    binding.apply {
                        signIn.isEnabled = value
                        signUp.isEnabled = value
                        forgetPass.isEnabled = value
                    }
                }
            })
        }

        // This is null when there are no arguments, and "" when the key is absent.
        val emailIntent = arguments?.getString("email", "")
        binding.email.setText(emailIntent)
        binding.signUp.setOnClickListener {
            val bundle = Bundle().apply {
                // The current field text is passed on, not the original argument, so edits carry
                // over to the next screen.
                putString("email", binding.email.text.toString())
            }
            navigateToFragment(R.id.signUpFragment, bundle)
        }
        binding.forgetPass.setOnClickListener {
            val bundle = Bundle().apply {
                putString("email", binding.email.text.toString())
            }
            navigateToFragment(R.id.recoveryPasswordFragment, bundle)
        }
        binding.signIn.setOnClickListener {
            val email = binding.email.text.toString()
            // The password is passed as the field's Editable, while the email is converted to a
            // String.
            val password = binding.password.text
            viewModel.requestSignInUser(
                email, password, requireActivity()
            ) { status, msg, _ ->
                if (status) {
                    // This call is made inside the success branch, so account info is only
                    // requested after sign-in succeeds; its result value is not used here.
                    viewModel.requestUserInfoAccount(requireActivity()) { needLogout, isCompleted, message, result ->

                        if (!needLogout) {
                            if (isCompleted) {
                                navigateToActivity(HomeActivity::class.java)
                            } else {
                                showErrorMessage(message)
                            }
                        }

                    }
                } else {
                    showErrorMessage(msg)
                }

            }
        }


    }

}
