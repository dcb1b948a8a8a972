/*
 * Lets the user ask for a password-recovery code for an email. The email field is prefilled from
 * the "email" argument, and the send button is enabled or disabled by the shared viewModel's
 * network-status flow. A click builds a RequestForgetPassword from the typed email and passes it
 * to the viewModel, which answers through a callback with a status flag and a message. On success
 * the email and the recovery_password string go to verifyCodeFragment as "email" and "page";
 * otherwise the message is shown as an error.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentRecoveryPasswordBinding
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.webservice.model.request.RequestForgetPassword
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RecoveryPasswordFragment : AuthFragment() {
    lateinit var binding: FragmentRecoveryPasswordBinding
    private val log = LogApp("RecoveryPasswordFragment")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecoveryPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSubFragment = true

        // Without an arguments bundle this is null, and a missing key gives the empty default, so
        // in both cases the field starts blank.
        binding.email.setText(this.arguments?.getString("email", ""))

        binding.backPage.setOnClickListener {
            navigateToFragment(R.id.signInFragment)
        }
        // Collecting in the view lifecycle scope stops when the view is destroyed, so emissions
        // never reach a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    binding.recoveryPass.isEnabled = value
                }
            })
        }
        binding.recoveryPass.setOnClickListener {
            // The email is read when the button is clicked, so any edits made after prefilling are
            // what get sent.
            val email = binding.email.text.toString()
            val requestForgetPassword = RequestForgetPassword(email = email)
            viewModel.requestForgetPassword(
                requestForgetPassword, requireActivity()
            ) { status, msg ->
                log.i(msg)
                // The logged message is also the one shown to the user when the status is false.
                if (status) {
                    val bundle = Bundle().apply {
                        putString("email", email)
                        putString("page", resources.getString(R.string.recovery_password))
                    }
                    navigateToFragment(
                        R.id.verifyCodeFragment,
                        bundle
                    )
                } else {
                    showErrorMessage(msg)
                }
            }
        }

    }


}
