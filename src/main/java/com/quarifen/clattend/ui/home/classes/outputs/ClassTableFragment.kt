/*
 * Shows a read-only attendance grid for one class. The view model loads the class's table data,
 * and each table it emits is turned into a student list and per-session attendance maps, then
 * handed to the grid view. The fragment observes error, success, loading and table LiveData on the
 * view lifecycle. A download button asks the view model to export the grid's current student and
 * session lists to Excel. The binding exists only between onCreateView and onDestroyView.
 */
package com.quarifen.clattend.ui.home.classes.outputs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentClassTableBinding
import com.quarifen.clattend.models.tableModels.AttendanceStatus
import com.quarifen.clattend.models.tableModels.ClassTableData
import com.quarifen.clattend.models.tableModels.SessionData
import com.quarifen.clattend.models.tableModels.StudentData
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.SessionViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClassTableFragment : HomeFragment() {
    private var _binding: FragmentClassTableBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so view access must stay within the
     * view lifecycle.
     */
    private val binding get() = _binding!!

    val log = LogApp("ClassTableFragment")
    private val viewModel: SessionViewModel by viewModels()

    private var classId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClassTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a missing "classId" key both give 0, and that 0 is still
        // passed to getDataTable.
        classId = arguments?.getInt("classId", 0) ?: 0

        initToolbar(
            R.string.class_table_toolbar_name
        )
        viewModel.getDataTable(classId)
        // Null or empty messages are ignored, so clearing a message to "" shows and logs nothing.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                showErrorMessage(it)
                log.i(it)
            }
        }
        viewModel.successMessage.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                showSuccessMessage(it)
                log.i(it)
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it!!)
        }
        viewModel.tableData.observe(viewLifecycleOwner) { table->
            initTable(table!!)
        }

        binding.download.setOnClickListener {
            // The export callback is sent to Dispatchers.Main before any UI call. On success, the
            // returned data is formatted into the save message; on failure, it is only logged.
            viewModel.getExportExcel(binding.classTableGrade.studentsList, binding.classTableGrade.sessionsList){ status, data ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (status) {
                        showSuccessMessage(
                            requireContext().resources.getString(
                                R.string.class_table_save_excel,
                                data
                            )
                        )
                    } else {
                        log.i(data)
                    }
                }
            }

        }

        binding.classTableGrade.onDataChanged = {

        }
    }

    private fun initTable(data: ClassTableData) {
        val tableData = mapDatabaseDataToTableData(data)
        // The grid is disabled and later switched to viewer mode around setData, so the loaded
        // attendance cannot be edited here.
        binding.classTableGrade.setIsEnable(false)
        binding.classTableGrade.setData(tableData.first, tableData.second)
        binding.classTableGrade.setViewerMode(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds the grid's input from the loaded class data. For example, 2 students and 3 sessions
     * give 2 StudentData and 3 SessionData, and each session map holds an entry for both students.
     */
    fun mapDatabaseDataToTableData(classTableData: ClassTableData): Pair<List<StudentData>, List<SessionData>> {
        // Map students from ClassTableData to StudentData
        val studentsData = classTableData.students.map { student ->
            StudentData(
                id = student.studentId,
                name = "${student.name} ${student.family}"
            )
        }

        val sessionsData = classTableData.sessions.map { session ->
            // Create SessionData with date
            val sessionData = SessionData(
                date = session.session.date
            )

            // Every student starts as status false with score 0, so a student with no record in a
            // session still has a cell. Keying by id means students sharing an id collapse into
            // one entry.
            val studentsAttendance = studentsData
                .associate { student ->
                    student.id to AttendanceStatus(
                        false,
                        0
                    )
                }
                .toMutableMap() // Pre-fill with default attendance status for all students

            // Update attendance for students recorded in this session
            session.students.forEach { studentWithSession ->
                val studentId = studentWithSession.student.studentId
                val classSession = studentWithSession.classSession

                // Empty or non-numeric scores count as 0
                val score = classSession.score
                // Records overwrite the defaults, and a later record for the same student replaces
                // an earlier one. A record whose id is not in the student list adds an extra key.
                // A score of "7" becomes 7, while "" or "7.5" becomes 0.
                studentsAttendance[studentId] = AttendanceStatus(
                    classSession.status, if (score.isNotEmpty()) score.toIntOrNull() ?: 0 else 0
                )
            }

            // Set attendance data for this session
            sessionData.studentsAttendance = studentsAttendance

            // Session order in the result follows classTableData.sessions as given.
            sessionData
        }

        return Pair(studentsData, sessionsData)
    }

}
