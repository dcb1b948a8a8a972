/*
 * Shows all students, narrowed by the search text, and each emission of allStudent replaces the
 * list's adapter. The toolbar menu is inflated when the view is created and cleared when it is
 * destroyed. It adds a student through a dialog or opens the Excel import; each row edits through
 * the same dialog or deletes after confirmation.
 */
package com.quarifen.clattend.ui.home.students

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.StudentAdapter
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.databinding.FragmentStudentsBinding
import com.quarifen.clattend.dialogs.StudentInsertEditDialog
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.StudentViewModel
import kotlinx.coroutines.launch

/**
 * All students, searchable; the toolbar menu adds a student or opens the Excel import, and each
 * row edits or deletes its student.
 */
class StudentsFragment : HomeFragment() {
    private var _binding: FragmentStudentsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: StudentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) { statusLoading(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) showErrorMessage(it)
        }

        // Cleared first so that inflating students_menu does not add to items already on the
        // toolbar.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.students_menu)
        // Returns true only for the two handled items; any other item id is reported as not
        // handled.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.student_add -> {
                    StudentInsertEditDialog(requireContext()).show(onClickInsert = { viewModel.insertStudent(it) })
                    true
                }
                R.id.student_excel -> {
                    navigateToFragment(R.id.action_studentsFragment_to_studentsImportExcelFragment)
                    true
                }
                else -> false
            }
        }

        // Fires only when the text changes, so the first full list comes from getAllStudent below.
        binding.studentsSearch.doAfterTextChanged { viewModel.searchAllStudents(it.toString()) }
        viewModel.getAllStudent()
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted list builds a new StudentAdapter bound to editStudent and
            // deleteStudent.
            viewModel.allStudent.collect { students ->
                binding.studentsRecycler.adapter = StudentAdapter(students, ::editStudent, ::deleteStudent)
            }
        }
    }

    private fun editStudent(student: StudentsEntity) {
        // The dialog opens with the student to edit, and only the edited entity is passed on; the
        // callback's second value is ignored.
        StudentInsertEditDialog(requireContext()).show(student, onClickUpdate = { edited, _ ->
            viewModel.updateStudent(edited) {}
        })
    }

    private fun deleteStudent(student: StudentsEntity) {
        flexibleDialog.show(
            DialogEnums.SHOW_TEXT,
            getString(R.string.student_dialog_remove_title),
            R.string.dialog_delete,
            R.color.backgroundDeleteBottomClickColor,
            getString(R.string.student_dialog_remove_body, "${student.name} ${student.family}"),
            onConfirmed = { viewModel.deleteStudent(student) }
        )
    }

    override fun onDestroyView() {
        // The menu is cleared before the view goes, so students_menu does not stay on the toolbar
        // after this screen is left.
        toolbar.menu.clear()
        super.onDestroyView()
        _binding = null
    }
}
