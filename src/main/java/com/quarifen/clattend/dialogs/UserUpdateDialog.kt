/*
 * Shows a bottom sheet that lets the user edit their first and last name and, optionally, their
 * password. The sheet opens with the given user's name and family already filled in. The action
 * button checks the fields in a fixed order; on success it passes the collected request data to
 * the caller and closes the sheet, and on failure it passes the first error message and leaves the
 * sheet open. The change-password toggle shows or hides the new and confirm fields, and both the
 * validation and the data building read the toggle's checked state.
 */
package com.quarifen.clattend.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.DialogUserUpdateBinding
import com.quarifen.clattend.webservice.model.request.RequestUserUpdateData
import com.quarifen.clattend.webservice.model.response.ResponseUserData

class UserUpdateDialog(private val context: Context) {
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned only in show(); the private helpers read it, so they must run only after show(),
     * which holds because only click listeners call them.
     */
    private lateinit var binding: DialogUserUpdateBinding

    /**
     * onUpdate receives (true, "", data) when validation passes, or (false, message, null) with
     * the first failing field's message.
     */
    fun show(
        data: ResponseUserData,
        onUpdate: (isUpdate: Boolean, errorMessage: String, dataField: RequestUserUpdateData?) -> Unit
    ){
        // Each call inflates a fresh binding, replacing any earlier one.
        binding = DialogUserUpdateBinding.inflate(LayoutInflater.from(context))

        binding.dialogUserFirstName.setText(data.name)
        binding.dialogUserLastName.setText(data.family)


        binding.btnAction.setOnClickListener {
            checkData { isOk, msg ->
                if (isOk) {
                    // getData() runs before dismiss(), so the field values are read while the
                    // views still hold them.
                    onUpdate(true, "", getData())
                    dismiss()
                } else
                    onUpdate(false, msg, null)
            }
        }

        // The toggle's checked state after the click decides the visibility: checked shows the two
        // new-password fields, and unchecked removes them from the layout.
        binding.dialogUserChangePassword.setOnClickListener {
            if(binding.dialogUserChangePassword.isChecked)
                changePasswordView(View.VISIBLE)
            else
                changePasswordView(View.GONE)
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }


        bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog).apply {
            setContentView(binding.root)
        }

        // Must follow creation of bottomSheetDialog, because it reads that dialog's window; called
        // earlier, the ?. chain would skip it.
        setupWindowAnimation()

        // Once shown, the sheet opens fully expanded with a zero peek height, and skipCollapsed
        // keeps it from resting in the collapsed state.
        bottomSheetDialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // The Material sheet container can be missing, in which case let skips the behavior
            // setup.
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = 0
                                isDraggable = true
                        skipCollapsed = true
                    }
                }
        }

        bottomSheetDialog?.apply {
            // Back press and touch outside also close the dialog.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * Checks run in order, and the callback fires exactly once, with the first failure or with
     * (true, ""). Example: an empty first name and an empty current password report only the name
     * message. The current password is required even when the password is not being changed.
     */
    private fun checkData(callback: (Boolean, String) ->  Unit){
        if (binding.dialogUserFirstName.text.isEmpty()){
            callback(false, context.resources.getText(R.string.dialog_user_please_enter_name).toString())
            return
        }
        if (binding.dialogUserLastName.text.isEmpty()){
            callback(false, context.resources.getText(R.string.dialog_user_please_enter_family).toString())
            return
        }
        if (binding.dialogUserCurrentPassword.text.isEmpty()){
            callback(false, context.resources.getText(R.string.dialog_user_please_enter_current_password).toString())
            return
        }
        // New and confirm passwords are checked only when the toggle is on.
        if (binding.dialogUserChangePassword.isChecked){
            val newPass = binding.dialogUserNewPassword.text.toString()
            val confirm = binding.dialogUserConfirmPassword.text.toString()

            if (newPass.isEmpty()){
                callback(false, context.resources.getText(R.string.dialog_user_please_enter_new_password).toString())
                return
            }

            if (confirm.isEmpty()){
                callback(false, context.resources.getText(R.string.dialog_user_please_enter_confirm_new_password).toString())
                return
            }

            // Exact, case-sensitive comparison with no trimming, so "abc" and "abc " count as
            // different.
            if (newPass != confirm){
                callback(false, context.resources.getText(R.string.dialog_user_please_compare_new_pass).toString())
                return
            }
        }
        callback(true, "")
    }

    private fun changePasswordView(visibility: Int)
    {
        binding.dialogUserNewPassword.visibility = visibility
        binding.dialogUserConfirmPassword.visibility = visibility
    }

    /**
     * Values are taken as typed, with no trimming. The new password is sent only when the toggle
     * is checked; otherwise the three-argument constructor is used.
     */
    private fun getData(): RequestUserUpdateData{
        if (binding.dialogUserChangePassword.isChecked){
            val firstName = binding.dialogUserFirstName.text.toString()
            val lastName = binding.dialogUserLastName.text.toString()
            val currentPassword = binding.dialogUserCurrentPassword.text.toString()
            val newPass = binding.dialogUserNewPassword.text.toString()
            return RequestUserUpdateData(
                firstName, lastName, currentPassword, newPass
            )
        }else{
            val firstName = binding.dialogUserFirstName.text.toString()
            val lastName = binding.dialogUserLastName.text.toString()
            val currentPassword = binding.dialogUserCurrentPassword.text.toString()
            return RequestUserUpdateData(
                firstName, lastName, currentPassword
            )
        }
    }

    private fun setupWindowAnimation() {
        bottomSheetDialog?.window?.apply {
            val params = attributes
            params.windowAnimations = R.style.BottomSheetAnimation
            // The modified attributes are assigned back so the window applies the new animation.
            attributes = params
        }
    }

    fun dismiss(){
        bottomSheetDialog?.dismiss()
        // After the reference is cleared, a second dismiss() call does nothing, because ?. skips
        // it.
        bottomSheetDialog = null
    }
}
