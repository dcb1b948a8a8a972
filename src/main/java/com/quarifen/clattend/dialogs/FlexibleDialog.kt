/*
 * Builds a bottom sheet dialog in one of four modes, chosen by DialogEnums: a message with a
 * confirm button, free text input, whole-number input, or a stepper. Each call to show inflates a
 * new binding, wires the buttons for that mode, creates a new BottomSheetDialog and keeps it in
 * bottomSheetDialog. Every confirm path calls its callback first and then dismiss, which closes
 * the sheet and clears that reference. The sheet opens fully expanded and has no collapsed resting
 * height.
 */
package com.quarifen.clattend.dialogs

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.DialogFlexibleBinding
import com.quarifen.clattend.enums.DialogEnums

class FlexibleDialog(
    private val context: Context,
) {
    private lateinit var binding: DialogFlexibleBinding
    /**
     * Null until show runs and null again after dismiss, so a second dismiss call does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Only the callback that matches the mode is used: SHOW_TEXT calls onConfirmed, GET_INPUT_TEXT
     * and GET_INPUT_STEPPER call onTextConfirmed, and GET_INPUT_NUMBER calls onIntConfirmed.
     */
    fun show(
        mode: DialogEnums,
        title: String = "",
        titleActionBtn: Int = R.string.dialog_ok,
        colorActionBtn: Int = R.color.backgroundActionBottomClickColor,
        content: String? = null,
        initText: String? = null,
        cancelable: Boolean = true,
        onTextConfirmed: ((String) -> Unit)? = null,
        onIntConfirmed: ((Int) -> Unit)? = null,
        onConfirmed: (() -> Unit)? = null,
    ) {
        binding = DialogFlexibleBinding.inflate(LayoutInflater.from(context))
        binding.dialogTitle.text = title

        if (content == null) {
            binding.txtContent.visibility = View.GONE
        } else {
            binding.txtContent.visibility = View.VISIBLE
            binding.txtContent.text = content
        }

        // colorActionBtn and titleActionBtn are resource ids, so they are resolved through the
        // context's resources here rather than used directly.
        binding.btnAction.setBackgroundColor(context.resources.getColor(colorActionBtn))
        binding.btnAction.text = context.resources.getText(titleActionBtn)

        when (mode) {
            DialogEnums.SHOW_TEXT -> {
                binding.btnAction.setOnClickListener() {
                    onConfirmed?.invoke()
                    dismiss()
                }
            }

            DialogEnums.GET_INPUT_TEXT -> {
                binding.editInput.visibility = View.VISIBLE
                // Plain text, with the first letter of each sentence capitalized.
                binding.editInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                binding.editInput.setText(initText)
                binding.editInput.requestFocus()

                // The keyboard's Done key does the same as the action button; returning false for
                // other actions leaves them to the default handling.
                binding.editInput.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onTextConfirmed?.invoke(binding.editInput.text.toString())
                        dismiss()
                        true
                    } else {
                        false
                    }
                }

                binding.btnAction.setOnClickListener {
                    onTextConfirmed?.invoke(binding.editInput.text.toString())
                    dismiss()
                }
            }

            DialogEnums.GET_INPUT_NUMBER -> {
                binding.editInput.visibility = View.VISIBLE
                binding.editInput.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                binding.editInput.setText(initText)
                binding.editInput.requestFocus()

                binding.btnAction.setOnClickListener {
                    val number = binding.editInput.text.toString().toIntOrNull()
                    // An empty field, or digits past the Int range, leave the dialog open.
                    if (number != null) {
                        onIntConfirmed?.invoke(number)
                        dismiss()
                    }
                }
            }

            DialogEnums.GET_INPUT_STEPPER -> {
                binding.stepperView.visibility = View.VISIBLE
                // For example, initText "5" starts the stepper at 5, while null or "" keeps the
                // stepper's own starting value.
                if(!initText.isNullOrEmpty()) {
                    binding.stepperView.value = initText.toInt()
                }
                binding.btnAction.setOnClickListener {
                    // The stepper's Int is sent as text through onTextConfirmed, so a value of 7
                    // arrives as "7".
                    onTextConfirmed?.invoke(binding.stepperView.value.toString())
                    dismiss()
                }
            }
        }
        // Cancel closes the sheet in every mode without calling any callback.
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        bottomSheetDialog?.setContentView(binding.root)
        // This must come after the dialog is created, because setupWindowAnimation reads the
        // window from bottomSheetDialog and sets nothing while that is null.
        setupWindowAnimation()
        // The sheet container only exists once the dialog is shown. Expanded state with peekHeight
        // 0 and skipCollapsed means that dragging down hides the sheet instead of stopping at a
        // partial height.
        bottomSheetDialog?.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { view ->
                val behavior = BottomSheetBehavior.from(view)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                behavior.isDraggable = true
                behavior.skipCollapsed = true
            }
        }

        // The cancelable flag covers the back key and taps outside the sheet, but the cancel
        // button still dismisses either way.
        bottomSheetDialog?.setCancelable(cancelable)
        bottomSheetDialog?.setCanceledOnTouchOutside(cancelable)
        bottomSheetDialog?.show()
    }

    private fun setupWindowAnimation() {
        bottomSheetDialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.windowAnimations = R.style.BottomSheetAnimation
            window.attributes = layoutParams
        }
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }
}
