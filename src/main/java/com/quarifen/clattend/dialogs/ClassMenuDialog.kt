/*
 * Shows a bottom-sheet menu of class actions and hands the tapped action to the caller as a
 * ClassMenuEnums value. show inflates the layout, wires each row to the callback, builds a styled
 * BottomSheetDialog, applies the window animation and forces the sheet open fully once it appears.
 * dismiss closes the dialog and clears the stored reference, and each row's handler calls it, so
 * one tap ends the menu.
 */
package com.quarifen.clattend.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.DialogClassMenuBinding
import com.quarifen.clattend.enums.ClassMenuEnums

class ClassMenuDialog(private val context: Context) {
    private lateinit var binding: DialogClassMenuBinding
    /**
     * Set by show and reset to null by dismiss, so it is non-null only while a sheet is open.
     */
    private var bottomSheetDialog : BottomSheetDialog?=null

    fun show(isSession:Boolean, onClickItem:(type: ClassMenuEnums)->Unit){

        binding = DialogClassMenuBinding.inflate(LayoutInflater.from(context))

        // With isSession false the last-sessions row is disabled and its click listener cannot
        // fire.
        binding.dialogClassMenuLastSessions.isEnabled=isSession

        // The callback runs before dismiss, so the caller gets the choice while the sheet is still
        // showing.
        binding.dialogClassMenuEdit.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_EDIT)
            dismiss()
        }
        binding.dialogClassMenuDescription.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_DESCRIPTION)
            dismiss()
        }
        binding.dialogClassMenuLastSessions.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_LAST_SESSION)
            dismiss()
        }
        binding.dialogClassMenuStudents.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_STUDENTS)
            dismiss()
        }
        binding.dialogClassMenuStatistic.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_STATISTIC)
            dismiss()
        }
        binding.dialogClassMenuDelete.setOnClickListener {
            onClickItem.invoke(ClassMenuEnums.CLASS_DELETE)
            dismiss()
        }
        // Cancel closes the sheet without calling onClickItem.
        binding.dialogClassMenuCancel.setOnClickListener {
            dismiss()
        }


        // A new dialog is built on every show call, using the custom bottom-sheet theme.
        bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        bottomSheetDialog?.setContentView(binding.root)

        // Must come after the dialog is created, because it reads that dialog's window; while
        // bottomSheetDialog is null it does nothing.
        setupWindowAnimation()

        // With peekHeight 0 and skipCollapsed, dragging the sheet down hides it instead of leaving
        // a collapsed strip.
        bottomSheetDialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 0
                    isDraggable = true
                    skipCollapsed = true
                }
            }
        }

        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.setCanceledOnTouchOutside(true)

        bottomSheetDialog?.show()

    }

    private fun setupWindowAnimation() {
        val window = bottomSheetDialog?.window
        window?.let {
            val params = it.attributes
            params.windowAnimations = R.style.BottomSheetAnimation
            it.attributes = params
        }
    }

    /**
     * Once the reference is nulled, further calls do nothing until show runs again.
     */
    fun dismiss(){
        bottomSheetDialog?.dismiss()
        bottomSheetDialog=null
    }
}
