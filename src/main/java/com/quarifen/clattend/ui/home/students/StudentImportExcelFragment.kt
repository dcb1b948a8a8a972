/*
 * Lists importable spreadsheet files from the view model and, when one is tapped, reads it into
 * student rows. Rows whose student id also appears in the rejected list are removed, and a
 * confirmation dialog sums up the accepted and rejected rows. Confirming inserts the accepted
 * students through the view model and then navigates back; with nothing accepted, the button
 * becomes cancel and only goes back. Loading, error and success states arrive as observed values,
 * and messages are shown as toasts before clearMessage is called. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.quarifen.clattend.ui.home.students

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.FileAdapter
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.databinding.FragmentStudentImportExcelBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.models.FileData
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.FileViewmodel
import kotlinx.coroutines.launch

class StudentImportExcelFragment : HomeFragment() {

    private var _binding: FragmentStudentImportExcelBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: FileViewmodel by viewModels()

    private lateinit var recycler: RecyclerView
    private lateinit var fileAdapter: FileAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudentImportExcelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(R.string.student_import_file_toolbar_name)

        viewModel.loadLocalImportExcelFiles()
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            statusLoading(isLoading)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                showToast(message)
                viewModel.clearMessage()
            }
        }
        // Zero is treated like null, so an unset resource id shows no toast.
        viewModel.successMessage.observe(viewLifecycleOwner) { resourceId ->
            if (resourceId != null && resourceId != 0) {
                showToast(requireContext().getString(resourceId))
                viewModel.clearMessage()

            }
        }

        // Each emitted list rebuilds the adapter through setupFileAdapter, and collection ends
        // when the view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.localImportExcelFile.collect { importExcelFiles ->
                setupFileAdapter(importExcelFiles)
            }
        }


    }
    /**
     * Builds a fresh adapter over the given list on every call instead of updating the old one, so
     * recycler and fileAdapter are reassigned each time.
     */
    private fun setupFileAdapter(list: List<FileData>) {
        recycler = binding.studentImportExcelRecycler

        // A tap passes the file path to readExcelFile; its callback gets a success flag, a message
        // that is unused here, the parsed students and the rejected ones.
        fileAdapter = FileAdapter(list) { data, _ ->

            viewModel.readExcelFile(data.path, requireActivity()) { readExcelBoolean, message, studentList, wrongList ->
                val resource = requireContext().resources
                if (readExcelBoolean){
                    // A successful read that still yields a null student list falls through to the
                    // information error toast.
                    studentList?.let {
                        // Keep only students whose id is not in the wrong list
                        val finalList = wrongList?.let {
                            val list = mutableListOf<StudentsEntity>()
                            // This is a nested scan over both lists. For example, students with
                            // ids 1, 2 and 3 and a rejected id 2 give a finalList of 1 and 3; a
                            // null wrong list keeps studentList unchanged.
                            for (item in studentList) {
                                var check = true
                                for (it in wrongList) {
                                    if (it.studentId == item.studentId) {
                                        check = false
                                        break
                                    }
                                }
                                if (check) {
                                    list.add(item)
                                }
                            }
                            list
                        } ?: studentList
                        // Each entry already ends in a newline and the separator adds another, so
                        // rows are shown with blank lines between them.
                        var resultMessage = finalList.joinToString(separator = "\n") { importData ->
                            "${importData.studentId}-${importData.name} ${importData.family}\n"
                        }
                        // This is empty only when finalList has no rows, because every row
                        // produces a non-empty string.
                        if (resultMessage.isEmpty()) {
                            resultMessage = resource.getString(R.string.student_import_dialog_empty_list)
                        }
                        var wrongResultMessage = ""
                        wrongList?.let {
                            if (wrongList.isNotEmpty()) {
                                wrongResultMessage = resource.getString(
                                    R.string.student_import_dialog_wrong_list,
                                    wrongList.joinToString(separator = "\n") { importData ->
                                        "${importData.studentId}-${importData.name} ${importData.family}\n"
                                    }
                                )
                            }
                        }
                        // The rejected block is appended after two newlines only when at least one
                        // row was rejected.
                        val body = if (wrongResultMessage.isNotEmpty()){
                            resource.getString(R.string.student_import_dialog_body, "$resultMessage\n\n$wrongResultMessage")
                        } else {
                            resource.getString(R.string.student_import_dialog_body, resultMessage)
                        }
                        var textButton = R.string.dialog_save
                        var colorButton = R.color.backgroundActionBottomClickColor
                        // With no accepted rows, the button reads cancel in the delete colour, and
                        // the click branch below only navigates back.
                        if (finalList.isEmpty()){
                            textButton = R.string.dialog_cancel
                            colorButton = R.color.backgroundDeleteBottomClickColor
                        }
                        flexibleDialog.show(
                            DialogEnums.SHOW_TEXT,
                            resource.getString(R.string.student_import_dialog_title),
                            textButton,
                            colorButton,
                            body
                        ) {
                            if (finalList.isNotEmpty()){
                                // Navigation back happens in the insert callback whatever its two
                                // arguments are.
                                viewModel.insertStudents(finalList) { _, _ ->
                                    backFragment()
                                }
                            } else {
                                backFragment()
                            }
                        }
                    } ?: showToast(resource.getString(R.string.student_import_file_error_information))
                } else {
                    // Reached when readExcelFile reports failure.
                    showToast(resource.getString(R.string.student_import_file_error_file))
                }
            }
        }

        // The layout manager and adapter are set again on every rebuild.
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = fileAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after destruction; any later use
        // of binding throws.
        _binding = null
    }
}
