/*
 * Shows, adds, edits and deletes the descriptions kept for one student in one class, which is
 * identified by the scId argument. On view creation the fragment reads its arguments and routes
 * the view model's error, success and loading LiveData to HomeFragment's message and loading
 * helpers. It then asks the view model to load descriptions for scId and collects
 * allStudentDescriptions to build the list. The toolbar's add item and each row's edit and delete
 * actions open dialogs whose confirmations call the view model and, for rows, patch the adapter
 * directly.
 */
package com.quarifen.clattend.ui.home.classes

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.StudentDescriptionAdapter
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.databinding.FragmentStudentDescriptionBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.viewmodels.StudentViewModel
import kotlinx.coroutines.launch

class StudentDescriptionFragment : HomeFragment() {
    private val viewModel :StudentViewModel by viewModels()
    private var _binding: FragmentStudentDescriptionBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so it is only usable after
     * onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 when no scId argument is supplied, and both the load query and new rows then use 0.
     */
    private var scId = 0
    private lateinit var res : Resources

    private lateinit var recycler : RecyclerView
    private lateinit var adapter: StudentDescriptionAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStudentDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        res = requireContext().resources
        // The `?: 0` covers a null arguments bundle, while the default covers a bundle without the
        // key.
        scId = arguments?.getInt("scId", 0) ?: 0
        binding.scDescriptionStudentName.text = arguments?.getString("studentName", "") ?: ""
        binding.scDescriptionClassName.text = arguments?.getString("className", "") ?: ""
        initToolbar(R.string.student_description_toolbar_name, R.menu.menu_description)

        viewModel.errorMessage.observe(viewLifecycleOwner){
            if (it != null && it.isNotEmpty())
                showErrorMessage(it)
        }
        viewModel.successMessage.observe(viewLifecycleOwner){
            if (it != null && it.isNotEmpty())
                showSuccessMessage(it)
        }
        viewModel.isLoading.observe(viewLifecycleOwner){
            statusLoading(it)
        }

        // The load is requested before collection of allStudentDescriptions begins below.
        viewModel.getStudentDescriptionsByScId(scId)
        // Collection runs on the view's lifecycleScope, so it ends with the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allStudentDescriptions.collect{
                // An empty emission never replaces the current adapter, so the recycler keeps its
                // last contents in that case.
                if (it.isNotEmpty())
                    initAdapter(it)
            }
        }

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_add -> {
                    // The dialog body is formatted with the student name currently shown. The new
                    // entity gets id 0, with time placed before date as the constructor's argument
                    // order requires.
                    flexibleDialog.show(DialogEnums.GET_INPUT_TEXT, res.getString(R.string.student_description_dialog_add_title), R.string.dialog_save, content = res.getString(R.string.student_description_dialog_add_body, binding.scDescriptionStudentName.text),
                        onTextConfirmed = {
                            val date = DateTimeHelper.getCurrentDate()
                            val time = DateTimeHelper.getTime24Hour()
                            viewModel.insertStudentDescription(StudentClassDescriptionEntity(0, scId, it, time, date))
                        }
                    )
                    // Returning true marks the add item as handled. Any other item id returns
                    // false.
                    true
                }

                else -> false
            }
        }

    }

    /**
     * Runs on every non-empty emission and builds a fresh adapter each time.
     */
    fun initAdapter(list : List<StudentClassDescriptionEntity>){
        recycler = binding.studentDescriptionRecycler
        val alertDialogTitle = res.getString(R.string.student_description_toolbar_name)
        // The first callback edits a row. It writes the new text into the entity in place,
        // persists it, and then refreshes the clicked position. The second callback deletes a row
        // through the view model and removes the clicked position from the adapter. Both callbacks
        // use the position captured at click time.
        adapter = StudentDescriptionAdapter(list, {data, position->
            flexibleDialog.show(DialogEnums.GET_INPUT_TEXT, res.getString(R.string.student_description_dialog_update_title), R.string.dialog_change, initText = data.text,
                onTextConfirmed = {
                    data.text = it
                    viewModel.updateStudentDescription(data)
                    adapter.updateItem(data,position)
                }
            )
        }, {data, position ->
            flexibleDialog.show(DialogEnums.SHOW_TEXT, res.getString(R.string.student_description_dialog_delete_title), R.string.dialog_delete, R.color.red, content = res.getString(
                R.string.student_description_dialog_delete_body, data.text),
                onConfirmed = {
                    viewModel.deleteStudentDescription(data)
                    adapter.deleteItem(position)
                }
            )

        })

        // Vertical and not reversed, so the rows appear in list order from top to bottom.
        recycler.layoutManager =
            LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        // Assigning the new adapter replaces the one built by any earlier emission.
        recycler.adapter = adapter
    }

}
