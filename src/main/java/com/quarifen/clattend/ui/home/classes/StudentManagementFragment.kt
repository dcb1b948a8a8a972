/*
 * Lets the user move students into and out of one class, with a search box for each list. On view
 * creation it reads the class id, asks StudentViewModel to load both the in-class and not-in-class
 * lists, and collects each flow into a freshly built adapter for its own recycler. A two-button
 * toggle sets mode, which decides both which recycler manageRecycler shows and which search the
 * text watcher runs. Tapping a not-in-class row adds the student at once, while tapping a class
 * row first opens a confirmation dialog. Loading, error and success values from the view model go
 * to statusLoading, showErrorMessage and showSuccessMessage.
 */
package com.quarifen.clattend.ui.home.classes

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.StudentManagementAdapter
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.databinding.FragmentStudentManagementBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.enums.StudentManagementEnum
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.StudentViewModel
import kotlinx.coroutines.launch

class StudentManagementFragment : HomeFragment() {

    private var _binding: FragmentStudentManagementBinding? = null
    /**
     * Non-null accessor that works only once onCreateView has set _binding; reading it earlier
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated and read later by manageRecycler and the dialog text, so using it
     * before then throws.
     */
    private lateinit var res: Resources
    val viewModel: StudentViewModel by viewModels()
    /**
     * Reassigned by each adapter builder to the recycler it is filling, so it only ever holds
     * whichever recycler was built last.
     */
    private lateinit var recycler: RecyclerView
    private var _adapterStudentInClass: StudentManagementAdapter? = null
    private var _adapterStudentNotInClass: StudentManagementAdapter? = null
    private var classId = 0
    /**
     * Starts on the list of students not in the class and must match the toggle button checked by
     * default, because manageRecycler shows the recycler of this mode.
     */
    private var mode = StudentManagementEnum.STUDENT_NOT_IN_CLASS

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudentManagementBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        res = requireContext().resources
        initToolbar(R.string.class_student_management_toolbar_name)

        // getInt gives 0 for a missing key, and the elvis operator gives 0 when there are no
        // arguments, so classId is 0 in both cases.
        classId = arguments?.getInt("classId") ?: 0

        // Only the newly checked button is handled, so the unchecked event that fires for the
        // other button is ignored; switching mode re-runs manageRecycler without reloading data.
        binding.studentToggle.addOnButtonCheckedListener { toggle, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.btnAllStudents) {
                    mode = StudentManagementEnum.STUDENT_NOT_IN_CLASS
                    manageRecycler()
                } else if (checkedId == R.id.btnClassStudents) {
                    mode = StudentManagementEnum.STUDENT_IN_CLASS
                    manageRecycler()
                }
            }
        }

        // Both lists are requested up front, so the toggle only swaps which already-filled
        // recycler is visible.
        viewModel.getAllStudentInClass(classId)
        viewModel.getAllStudentNotInClass(classId)

        // Each emission builds a new adapter with the whole list instead of updating the old one,
        // then manageRecycler refreshes the empty-state views because the count may have changed;
        // the coroutine ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allStudentNotInClass.collect {
                initStudentNotInClassAdapter(it)
                manageRecycler()
            }
        }

        // Same flow as above for the class list, so whichever list emits, the visible state is
        // recomputed for the current mode.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allStudentInClass.collect {
                initStudentInClassAdapter(it)
                manageRecycler()
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Null or empty messages are skipped, so no blank message is shown.
            if (it != null && it.length > 0) {
                showErrorMessage(it)
            }
        }

        viewModel.successMessage.observe(viewLifecycleOwner) {
            if (it != null && it.length > 0) {
                showSuccessMessage(it)
            }
        }

        binding.studentManagementSearch.addTextChangedListener(object : TextWatcher  {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The query goes only to the list of the current mode, and the results come back
                // through the flows collected above, which rebuild that list's adapter.
                when (mode) {
                    StudentManagementEnum.STUDENT_NOT_IN_CLASS -> {
                        viewModel.searchStudentsNotInClass(text.toString(), classId)
                    }
                    else -> {
                        viewModel.searchStudentsInClass(text.toString(), classId)
                    }
                }
            }
        })

    }

    /**
     * Reads the current value of the list for the mode. For example, in class mode with 0 students
     * and an empty search box, the search box is hidden and the empty-class text is shown. With
     * "ab" typed and 0 matches, the search box stays and the empty text is hidden.
     */
    private fun manageRecycler() {
        when {
            mode == StudentManagementEnum.STUDENT_IN_CLASS -> {
                visibleRecycler(View.VISIBLE, View.GONE)
                // The view model holds the filtered list, so an empty one hides the search box only
                // while no search is typed; the box stays to edit or clear a search.
                if (viewModel.allStudentInClass.value.isEmpty() && binding.studentManagementSearch.text.isEmpty()) {
                    binding.studentManagementSearch.visibility = View.GONE
                    binding.emptyList.visibility = View.VISIBLE
                    binding.emptyList.text = res.getString(R.string.fragment_student_management_empty_class_students)
                } else {
                    binding.studentManagementSearch.visibility = View.VISIBLE
                    binding.emptyList.visibility = View.GONE
                }
            }
            else -> {
                visibleRecycler(View.GONE, View.VISIBLE)
                if (viewModel.allStudentNotInClass.value.isEmpty() && binding.studentManagementSearch.text.isEmpty()) {
                    binding.studentManagementSearch.visibility = View.GONE
                    binding.emptyList.visibility = View.VISIBLE
                    binding.emptyList.text = res.getString(R.string.fragment_student_management_empty_all_students)
                } else {
                    binding.studentManagementSearch.visibility = View.VISIBLE
                    binding.emptyList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The first argument sets the in-class recycler and the second the not-in-class one; callers
     * always pass one VISIBLE and one GONE, so only one list shows at a time.
     */
    private fun visibleRecycler(
        inClassRecycler: Int,
        notInClassRecycler: Int
    ) {
        binding.studentInClassRecycler.visibility = inClassRecycler
        binding.studentNotInRecycler.visibility = notInClassRecycler
    }

    fun initStudentInClassAdapter(list: List<StudentsEntity>) {
        recycler = binding.studentInClassRecycler
        // The row click only opens the dialog, whose body names the student by name and family.
        _adapterStudentInClass = StudentManagementAdapter(list, StudentManagementEnum.STUDENT_IN_CLASS) { data, pos ->
            flexibleDialog.show(
                DialogEnums.SHOW_TEXT,
                res.getString(R.string.fragment_student_management_remove_student_title),
                R.string.dialog_remove,
                R.color.backgroundDeleteBottomClickColor,
                res.getString(R.string.fragment_student_management_remove_student_body, data.name + " " + data.family)
            ){
                // Runs only from the dialog's confirm callback, so the removal waits for the user
                // to confirm.
                viewModel.removeStudentFromClass(data.id, classId)
            }
        }
        // The layout manager is set again on every rebuild, because the adapter and list are
        // replaced on each emission.
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = _adapterStudentInClass
    }

    fun initStudentNotInClassAdapter(list: List<StudentsEntity>) {
        recycler = binding.studentNotInRecycler
        // Adding runs straight from the row click with no confirmation, unlike removal.
        _adapterStudentNotInClass = StudentManagementAdapter(list, StudentManagementEnum.STUDENT_NOT_IN_CLASS) { data, pos ->
            viewModel.addStudentToClass(data.id, classId)
        }
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = _adapterStudentNotInClass
    }

}
