/*
 * Password sign-in screen with a numeric keypad. Digit buttons add to the end of the password
 * field, backspace removes its last character, and OK passes the text to the view model with a
 * callback. On success the callback opens HomeActivity and finishes the current activity;
 * otherwise it shows the message as a toast. The screen marks itself as a sub fragment, so the
 * inherited back handler returns to sign-in. The binding exists only from onCreateView to
 * onDestroyView.
 */
package com.quarifen.clattend.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.databinding.FragmentAuthPasswordBinding

class PasswordFragment : AuthFragment() {
    private var _binding: FragmentAuthPasswordBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super.onViewCreated, which is fine because the back handler reads the flag
        // only when back is pressed.
        isSubFragment = true

        binding.passwordNum0.setOnClickListener { setNumberInput("0") }
        binding.passwordNum1.setOnClickListener { setNumberInput("1") }
        binding.passwordNum2.setOnClickListener { setNumberInput("2") }
        binding.passwordNum3.setOnClickListener { setNumberInput("3") }
        binding.passwordNum4.setOnClickListener { setNumberInput("4") }
        binding.passwordNum5.setOnClickListener { setNumberInput("5") }
        binding.passwordNum6.setOnClickListener { setNumberInput("6") }
        binding.passwordNum7.setOnClickListener { setNumberInput("7") }
        binding.passwordNum8.setOnClickListener { setNumberInput("8") }
        binding.passwordNum9.setOnClickListener { setNumberInput("9") }

        binding.passwordBackspace.setOnClickListener {
            if (binding.passwordInput.length > 0) {
                // Drops the last character, for example "1234" becomes "123"; the length check
                // skips an empty field.
                binding.passwordInput.setText(binding.passwordInput.text.substring(0, binding.passwordInput.length - 1))
            }
        }

        binding.passwordOk.setOnClickListener {
            viewModel.loginPassword(binding.passwordInput.text, requireActivity()) { isGood, message ->
                if (isGood) navigateToActivity(HomeActivity::class.java) else showErrorMessage(message)
            }
        }

        // With fingerprint unlock switched on in Settings, the prompt opens with the keypad.
        if (viewModel.repositoryShared.fingerprintApp) {
            // Unlike loginPassword, this callback's flag means failure, and its message is a
            // string resource id resolved through getString.
            viewModel.loginWithFingerprint(this) { hasError, message ->
                if (hasError) showErrorMessage(getString(message)) else navigateToActivity(HomeActivity::class.java)
            }
        }
    }

    private fun setNumberInput(number: String) {
        // Rebuilds the whole text, for example "12" plus "3" gives "123".
        binding.passwordInput.setText(binding.passwordInput.text.toString() + number)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

}
