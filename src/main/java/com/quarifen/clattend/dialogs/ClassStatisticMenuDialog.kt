/*
 * Shows a bottom sheet offering a chart or an absence table and passes the picked option to the
 * caller as a ClassStatisticMenuEnum. show inflates the layout, wires the two options and cancel,
 * builds the themed dialog, sets its window animation and expands it fully when shown. dismiss
 * closes the sheet and clears the reference, and every option handler calls it after the callback.
 */
package com.quarifen.clattend.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.DialogClassStatisticMenuBinding
import com.quarifen.clattend.enums.ClassStatisticMenuEnum

class ClassStatisticMenuDialog(private val context: Context) {
    private lateinit var binding: DialogClassStatisticMenuBinding
    private var bottomSheetDialog : BottomSheetDialog?=null

    fun show(onClickItem:(type: ClassStatisticMenuEnum)->Unit){
        binding = DialogClassStatisticMenuBinding.inflate(LayoutInflater.from(context))

        // Each option reports its enum value first and then closes the sheet.
        binding.dialogClassMenuStatisticChart.setOnClickListener {
            onClickItem.invoke(ClassStatisticMenuEnum.MENU_CHART)
            dismiss()
        }
        binding.dialogClassMenuStatisticAbsentTable.setOnClickListener {
            onClickItem.invoke(ClassStatisticMenuEnum.MENU_TABLE)
            dismiss()
        }
        // Cancel only closes the sheet; the callback is not invoked.
        binding.dialogClassMenuStatisticCancel.setOnClickListener {
            dismiss()
        }

        bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        bottomSheetDialog?.setContentView(binding.root)

        // Runs after the dialog exists, since the animation style is written into that dialog's
        // window attributes.
        initWindowAnimation()

        // Expanded state with zero peek height and skipCollapsed means the sheet opens fully and a
        // downward drag hides it.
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

    private fun initWindowAnimation() {
        val window = bottomSheetDialog?.window
        window?.let {
            val params = it.attributes
            params.windowAnimations = R.style.BottomSheetAnimation
            it.attributes = params
        }
    }

    /**
     * Clearing the field makes repeated dismiss calls no-ops until the next show.
     */
    fun dismiss(){
        bottomSheetDialog?.dismiss()
        bottomSheetDialog=null
    }
}
