/*
 * Shows the settings screen: it inflates its binding, fills two spinners and wires each control to
 * SettingViewModel, whose observed values drive the loading state, toasts and password fields.
 * Password, clear-data and fingerprint actions pass the typed text or checked state to the view
 * model with a callback. Each callback turns a string resource id into a toast and, on success,
 * clears or resets the related input. The binding is assigned in onCreateView and used from
 * onViewCreated on, so nothing may read it before the view exists.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.SpinnerAdapter
import com.quarifen.clattend.databinding.FragmentSettingBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.models.SpinnerData
import com.quarifen.clattend.viewmodels.SettingViewModel
import kotlinx.coroutines.launch

class SettingFragment : HomeFragment() {
    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: FragmentSettingBinding
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Each code is compared with viewModel.getLanguage() both to choose the starting spinner
     * position and to detect a new choice, so these codes must match the stored value.
     */
    val languages = listOf(
        SpinnerData("English", "en"), SpinnerData("Persian (فارسی)", "fa")
    )

    /**
     * List order is the spinner order, since the date listener indexes this list by position.
     */
    val dateMode = listOf(
        SpinnerData("تاریخ شمسی", "jal"),
        SpinnerData("تاریخ میلادی", "mil")
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters and the starting language selection are set before any listener is attached
        // below.
        initLanguageSpinner()
        initDateSpinner()

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            statusLoading(isLoading)
        }

        viewModel.successMessage.observe(viewLifecycleOwner) { stringId ->
            if (stringId != 0) {
                val successMessage =
                    requireContext().resources.getString(stringId)
                showToast(successMessage)
                viewModel.clearMessage()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let { errorMessage ->
                showToast(errorMessage)
                viewModel.clearMessage()
            }
        }

        // Uses the view's lifecycleScope, not the fragment's, so this collector stops when the
        // view is destroyed and a new view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted state shows or hides the current-password field and the remove button,
            // and relabels the shared set/change button to match.
            viewModel.hasPassword.collect { hasPassword ->
                val resources = requireContext().resources
                if (hasPassword) {
                    binding.settingCurrentPass.visibility = View.VISIBLE
                    binding.settingRemovePassword.visibility = View.VISIBLE
                    binding.settingSetAndChangePassword.text =
                        resources.getText(R.string.setting_change_password)
                } else {
                    binding.settingCurrentPass.visibility = View.GONE
                    binding.settingRemovePassword.visibility = View.GONE
                    binding.settingSetAndChangePassword.text =
                        resources.getText(R.string.setting_set_password)
                }
            }
        }

        binding.settingSetAndChangePassword.setOnClickListener {
            // One button serves both actions, and the password state at the moment of the click
            // decides which call runs.
            if (viewModel.hasPassword.value) {
                // change password
                viewModel.changePassword(
                    currentPassword = binding.settingCurrentPass.text,
                    newPassword = binding.settingNewPass.text,
                    confirmNewPassword = binding.settingConfirmPass.text
                ) { message, isSuccess ->
                    if (isSuccess) {
                        // Fields are emptied only on success, so the typed text stays for
                        // correction after a failure.
                        binding.settingCurrentPass.setText("")
                        binding.settingNewPass.setText("")
                        binding.settingConfirmPass.setText("")
                    }
                    // message is a string resource id, resolved into text here.
                    val resultMessage =
                        requireContext().resources.getString(message)
                    showToast(resultMessage)
                }
            } else {
                // set password
                viewModel.setPassword(
                    binding.settingNewPass.text, binding.settingConfirmPass.text
                ) { message, isSuccess ->
                    if (isSuccess) {
                        binding.settingNewPass.setText("")
                        binding.settingConfirmPass.setText("")
                    }
                    val resultMessage =
                        requireContext().resources.getString(message)
                    showToast(resultMessage)
                }
            }
        }

        binding.settingRemovePassword.setOnClickListener {
            // Only the current-password field is passed to the remove call.
            viewModel.removePassword(
                currentPassword = binding.settingCurrentPass.text
            ) { message, isSuccess ->
                if (isSuccess) {
                    binding.settingCurrentPass.setText("")
                }
                val resultMessage = requireContext().resources.getString(message)
                showToast(resultMessage)
            }
        }

        binding.clearDataBtn.setOnClickListener {
            val resources = requireContext().resources
            // The clear-database call runs only from the dialog's button callback, never on the
            // first tap.
            flexibleDialog.show(
                DialogEnums.SHOW_TEXT,
                resources.getString(R.string.setting_dialog_clear_database_title),
                R.string.dialog_clear,
                R.color.backgroundDeleteBottomClickColor,
                resources.getString(R.string.setting_dialog_clear_database_body),
            ) { // Code to execute when the clear button is clicked
                viewModel.clearDatabase(true)
            }
        }

        binding.fingerprintStatus.setOnClickListener {
            // The fragment itself and the switch's new checked state are passed in. The callback
            // then writes isEnabled back, so the switch shows the state the view model reports
            // rather than whatever the tap left.
            viewModel.setFingerprint(
                this, binding.fingerprintStatus.isChecked
            ) { isEnabled, message ->
                val resultMessage = requireContext().resources.getString(message)
                showToast(resultMessage)
                binding.fingerprintStatus.isChecked = isEnabled
            }
        }

        binding.reminderStatus.setOnClickListener {
            // Both branches only show a toast; nothing is stored or scheduled here.
            if (binding.reminderStatus.isChecked) {
                showToast("Reminder ON")
            } else {
                showToast("Reminder OFF")
            }
        }

        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // position indexes languages directly, which relies on the adapter listing entries in
            // that same order.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val language = languages[position]
                showToast("language: ${language.name} && code: ${language.code}")
                // The spinner starts on the stored language, so only a new choice is applied: it is
                // stored and the activity comes back through LanguageUtil in its locale and direction.
                if (language.code != viewModel.getLanguage()) {
                    viewModel.changeLanguage(language.code)
                    requireActivity().recreate()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val mode = dateMode[position]
                // Only the chosen mode is shown; nothing is stored or applied here.
                showToast("Date mode: ${mode.name} && code: ${mode.code}")
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    private fun initLanguageSpinner() {
        val languageAdapter = SpinnerAdapter(requireContext(), languages)
        binding.languageSpinner.adapter = languageAdapter
        // For example, a stored language of "fa" matches the second entry, so position 1 is
        // selected.
        binding.languageSpinner.setSelection(languages.indexOfFirst { it.code == viewModel.getLanguage() })
    }

    private fun initDateSpinner() {
        val dateAdapter = SpinnerAdapter(requireContext(), dateMode)
        // No selection is set, so the spinner starts on its first entry, position 0.
        binding.dateSpinner.adapter = dateAdapter
    }
}
