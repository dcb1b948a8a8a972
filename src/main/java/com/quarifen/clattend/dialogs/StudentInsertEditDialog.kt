/*
 * Shows a bottom sheet form for adding a new student or editing an existing one. Passing
 * studentUpdate fills the fields, changes the action button's label and makes onClickUpdate fire
 * instead of onClickInsert. On the action click, checkInputEditTexts validates a StudentsEntity
 * built from the fields by getStudentData. If it passes, a second entity is built, handed to the
 * matching callback and the sheet is dismissed. If it fails, error text is set on the fields and
 * the sheet stays open.
 */
package com.quarifen.clattend.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.databinding.DialogStudentInsertUpdateBinding

class StudentInsertEditDialog(
    private val context: Context,
) {
    private lateinit var binding: DialogStudentInsertUpdateBinding
    private var bottomSheetDialog: BottomSheetDialog? = null

    fun show(
        studentUpdate: StudentsEntity? = null,
        onClickInsert: ((StudentsEntity) -> Unit)? = null,
        onClickUpdate: ((StudentsEntity, StudentsEntity) -> Unit)? = null,
    ) {
        binding = DialogStudentInsertUpdateBinding.inflate(LayoutInflater.from(context))

        // fill initial data fields
        if (studentUpdate != null) {
            binding.dialogStudentCode.setText(studentUpdate.studentId.toString())
            binding.dialogStudentName.setText(studentUpdate.name)
            binding.dialogStudentFamily.setText(studentUpdate.family)
            binding.btnAction.text = context.resources.getText(R.string.dialog_Update)
        }

        // setup events on buttons
        binding.btnAction.setOnClickListener() {
            if (checkInputEditTexts(studentUpdate)) {
                // This is the second call to getStudentData; it reads the same fields that
                // validation has just checked.
                val student = getStudentData(studentUpdate)
                if (studentUpdate == null) {
                    onClickInsert?.invoke(student)
                } else {
                    // The edited entity comes first and the original second, and the edited one
                    // keeps the original's id.
                    onClickUpdate?.invoke(student, studentUpdate)
                }
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // change dialog properties
        bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        bottomSheetDialog?.setContentView(binding.root)
        setupWindowAnimation()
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

        // Unlike FlexibleDialog, this sheet can always be closed with the back key or by tapping
        // outside it.
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.setCanceledOnTouchOutside(true)
        bottomSheetDialog?.show()
    }

    /**
     * Checks stop at the first failure, so only one field shows an error, except when nothing has
     * changed, which marks all three fields. Codes such as "0", "-3", "" or "abc" all become 0 or
     * less and fail the first check.
     */
    private fun checkInputEditTexts(studentUpdate: StudentsEntity? = null): Boolean {
        val student = getStudentData(studentUpdate)
        if (student.studentId < 1) {
            binding.dialogStudentCode.error = "please enter student code"
            return false
        }
        if (student.name.isEmpty()) {
            binding.dialogStudentName.error = "please enter student name"
            return false
        }
        if (student.family.isEmpty()) {
            binding.dialogStudentFamily.error = "please enter student family"
            return false
        }

        // no changes for update case
        if (studentUpdate != null &&
            (student.studentId) == (studentUpdate.studentId) &&
            (student.name) == (studentUpdate.name) &&
            (student.family) == (studentUpdate.family)
        ) {
            binding.dialogStudentCode.error = "please change student code for update"
            binding.dialogStudentName.error = "please change student name for update"
            binding.dialogStudentFamily.error = "please change student family for update"
            return false
        }

        return true
    }

    private fun getStudentData(studentUpdate: StudentsEntity?): StudentsEntity {
        // A new student gets id 0, while an edit carries over the original's id so the update
        // refers to the same record.
        val id = studentUpdate?.id ?: 0
        // an empty or invalid code becomes 0 so the validation can report it
        val studentCode = binding.dialogStudentCode.text.toString().toIntOrNull() ?: 0
        val name = binding.dialogStudentName.text.toString()
        val family = binding.dialogStudentFamily.text.toString()
        // The arguments are positional: the record id first, then the student code, name and
        // family.
        return StudentsEntity(id, studentCode, name, family)
    }

    private fun setupWindowAnimation() {
        bottomSheetDialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.windowAnimations = R.style.BottomSheetAnimation
            window.attributes = layoutParams
        }
    }

    /**
     * This runs after each confirmed callback and on cancel; afterwards the next show builds a
     * fresh dialog.
     */
    fun dismiss() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }
}
