/*
 * Shows the list of text descriptions for one class, whose id comes from the fragment arguments,
 * and lets the user add, edit and delete them through the shared flexibleDialog. onViewCreated
 * asks ClassViewModel to load the descriptions. In one coroutine tied to the view lifecycle, it
 * fills the title from the class record and then collects the description flow, rebuilding the
 * adapter on every emission. The toolbar's add item and the adapter's edit and delete callbacks
 * each open the dialog, and on confirm they launch a ViewModel call in lifecycleScope. Loading,
 * error and success LiveData are observed, and each non-empty message is shown and then cleared
 * through the ViewModel.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.DescriptionAdapter
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.databinding.FragmentClassDescriptionBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.ClassViewModel
import kotlinx.coroutines.launch

class ClassDescriptionFragment : HomeFragment() {
    val classViewModel: ClassViewModel by viewModels()
    private var _binding: FragmentClassDescriptionBinding? = null
    /**
     * Throws if read while _binding is null, so view access is only valid from onCreateView
     * onward.
     */
    private val binding get() = _binding!!
    val log = LogApp("ClassDescriptionFragment")
    lateinit var _adapter: DescriptionAdapter
    private lateinit var recycler: RecyclerView
    /**
     * Stays 0 when no classId argument is given, and every new description is stored with this
     * value as its cid.
     */
    var classId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentClassDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle and a missing key both yield 0.
        classId = arguments?.getInt("classId", 0) ?: 0

        classViewModel.getClassDescriptions(classId)
        initToolbar(R.string.class_description_toolbar_name, R.menu.menu_description)

        // collect keeps this coroutine suspended while the flow is active, so it has to stay the
        // last step. The view lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            classViewModel.getClassById(classId) {
                binding.classDescriptionTitle.setText(it.name)
            }
            // Each emitted list replaces the adapter wholesale via initAdapter instead of patching
            // the existing one.
            classViewModel.classDescriptions.collect { it ->
                initAdapter(it)
                log.i("update adapter")
            }
        }
        // Returning true marks only menu_add as handled, and every other item falls through with
        // false.
        toolbar.setOnMenuItemClickListener {
            val resources = this@ClassDescriptionFragment.requireContext().resources
            when (it.itemId) {
                R.id.menu_add -> {
                    flexibleDialog.show(
                        mode = DialogEnums.GET_INPUT_TEXT,
                        title = resources.getString(R.string.class_description_add_title),
                        titleActionBtn = R.string.dialog_save,
                        content = resources.getString(R.string.class_description_add_body),
                        onTextConfirmed = {
                            lifecycleScope.launch {
                                // Date and time are read when the user confirms the text, not when
                                // the dialog opened.
                                val date = DateTimeHelper.getCurrentDate()
                                val time = DateTimeHelper.getTime24Hour()
                                classViewModel.insertClassDescription(
                                    ClassDescriptionEntity(
                                        0, cid = classId, text = it, date = date, time = time
                                    )
                                )
                            }
                        }
                    )
                    true
                }
                else -> false
            }
        }

        // Loading, error and success states come from the ViewModel's LiveData and are shown by
        // the HomeFragment helpers.
        classViewModel.isLoading.observe(viewLifecycleOwner) { statusLoading(it) }
        classViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showErrorMessage(it)
                classViewModel.clearError()
            }
        }
        classViewModel.successMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showSuccessMessage(it)
                classViewModel.clearSuccess()
            }
        }
    }

    /**
     * Runs on every classDescriptions emission, so recycler and _adapter are reassigned each time.
     * _adapter is first initialised here, before any edit callback can read it.
     */
    fun initAdapter(descriptions: List<ClassDescriptionEntity>) {
        recycler = binding.classDescriptionRecycler
        val resources = this@ClassDescriptionFragment.requireContext().resources
        _adapter = DescriptionAdapter(descriptions,
            onEdit = { description, position ->
                flexibleDialog.show(
                    mode = DialogEnums.GET_INPUT_TEXT,
                    title = resources.getString(R.string.class_description_update_title),
                    titleActionBtn = R.string.dialog_change,
                    initText = description.text,
                    onTextConfirmed = {
                        description.text = it
                        lifecycleScope.launch {
                            // Saves the description whose text was just set above, and the adapter
                            // row is refreshed only from the ViewModel's completion callback.
                            classViewModel.updateClassDescription(description) {
                                // Position was read when edit was tapped; if the list
                                // changed meanwhile it may point at a different row.
                                _adapter.updateItem(description, position)
                            }
                        }
                    }
                )
            },
            onDelete = { description, position ->
                flexibleDialog.show(
                    mode = DialogEnums.SHOW_TEXT,
                    title = resources.getString(R.string.class_description_delete_title),
                    titleActionBtn = R.string.dialog_delete,
                    colorActionBtn = R.color.red,
                    content = resources.getString(R.string.class_description_delete_body, description.text),
                    onConfirmed = {
                        lifecycleScope.launch{
                            // Nothing touches the adapter here, so the deleted row leaves the
                            // screen only when classDescriptions emits a new list.
                            classViewModel.deleteClassDescription(description)
                        }
                    }
                )
            })
        // Set again on every rebuild, giving a vertical, non-reversed list.
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = _adapter
    }
}
