/*
 * Lists students with their id, name and family name, plus one action button whose color and label
 * depend on a mode fixed at construction. Students not in the class get an add style, and students
 * in it get a remove style. The mode passes from the adapter into each ViewHolder, and initView
 * picks the styling from it on every bind. Tapping the button reports the student and position to
 * onAction; the adapter itself never changes the list.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.databinding.AdapterStudentManagementBinding
import com.quarifen.clattend.enums.StudentManagementEnum

class StudentManagementAdapter(
    var list: List<StudentsEntity>,
    val mode: StudentManagementEnum = StudentManagementEnum.STUDENT_NOT_IN_CLASS,
    private val onAction: (item: StudentsEntity, position: Int) -> Unit
) :
    RecyclerView.Adapter<StudentManagementAdapter.ViewHolder>() {


    private lateinit var viewBinding: AdapterStudentManagementBinding

    class ViewHolder(
        private val iv: View,
        val viewBinding: AdapterStudentManagementBinding,
        val mode: StudentManagementEnum
    ) :
        RecyclerView.ViewHolder(iv) {

        fun initView(data: StudentsEntity) {
            // The numeric id is shown as text through toString.
            viewBinding.studentManagementCode.setText(data.studentId.toString())
            viewBinding.studentManagementName.setText(data.name)
            viewBinding.studentManagementFamily.setText(data.family)


            // If resources are null the method returns once the text fields are filled, and the
            // action button keeps whatever style it had.
            val resources = iv.context.resources ?: return

            when (mode) {
                StudentManagementEnum.STUDENT_NOT_IN_CLASS -> {
                    viewBinding.studentManagementAction.setBackgroundColor(
                        resources.getColor(
                            R.color.backgroundActionBottomClickColor
                        )
                    )
                    viewBinding.studentManagementAction.setText(
                        resources.getText(R.string.adapter_student_management_add)
                    )
                }

                StudentManagementEnum.STUDENT_IN_CLASS -> {
                    viewBinding.studentManagementAction.setBackgroundColor(
                        resources.getColor(
                            R.color.backgroundDeleteBottomClickColor
                        )
                    )
                    viewBinding.studentManagementAction.setText(
                        resources.getText(
                            R.string.adapter_student_management_remove
                        )
                    )
                }
            }
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        viewBinding =
            AdapterStudentManagementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // Each holder receives the adapter's mode, so all rows share one button style.
        return ViewHolder(viewBinding.root, viewBinding, mode) // View Holder will hold the view
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item: StudentsEntity = list[position]
        holder.initView(item)

        holder.viewBinding.studentManagementAction.setOnClickListener {
            // This position is the index captured at bind time, not read again at the moment of
            // the tap.
            onAction(item, position)
        }

    }

    override fun getItemCount(): Int {
        return list.size // Number of items
    }
}
