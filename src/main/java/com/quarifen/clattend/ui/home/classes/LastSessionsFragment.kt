/*
 * Shows the recent sessions of one class, chosen by the "classId" argument, as a vertical list
 * under the class name. onViewCreated asks SessionViewModel to load the sessions and the class,
 * then observes its message, loading and class LiveData and collects its session flow. Each flow
 * emission rebuilds the adapter. A row tap opens that session's screen, and the second row
 * callback asks for confirmation before deleting the session through the view model. The list
 * changes only when the flow emits again.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.LastSessionAdapter
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.databinding.FragmentLastSessionsBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.SessionViewModel
import kotlinx.coroutines.launch

class LastSessionsFragment : HomeFragment() {
    private var classId : Int = 0
    private lateinit var recycler : RecyclerView
    private lateinit var _adapter : LastSessionAdapter
    private val viewModel : SessionViewModel by viewModels()
    private var _binding : FragmentLastSessionsBinding?=null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLastSessionsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 both when there are no arguments and when the key is missing.
        classId = arguments?.getInt("classId",0)?:0
        initToolbar(R.string.class_last_session_toolbar_name)
        viewModel.getLastSessionByClassId(classId)
        viewModel.getClassByClassId(classId)
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Null or empty messages are skipped, so a cleared message shows nothing.
            if (!it.isNullOrEmpty()) {
                showErrorMessage(it)
            }
        }

        viewModel.successMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showSuccessMessage(it)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }

        // Rebuilds the list every time the sessions flow emits
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view's lifecycleScope, so collection ends with the view.
            viewModel.allLastClassSessions.collect { last ->
                initAdapter(last)
            }
        }

        // A null class leaves the title text as it was.
        viewModel.classEntity.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.classLastSessionTitle.text = it.name
            }
        }

    }

    /**
     * Each call builds a new adapter from the full list and replaces the old adapter and layout
     * manager on the same RecyclerView.
     */
    private fun initAdapter(list: List<ClassSessionEntity>) {
        recycler = binding.classLastSessionRecycler
        _adapter = LastSessionAdapter(
            list,
            { data ->
                val bundle  = Bundle()
                // "from" carries a string resource id, not the resolved text.
                bundle.putInt("from",R.string.class_last_session_toolbar_name)
                // Uses an empty name if the class has not loaded yet when the row is tapped.
                bundle.putString("className",viewModel.classEntity.value?.name?:"")
                bundle.putInt("sessionId",data.sessionId)
                findNavController().navigate(R.id.action_lastSessionsFragment_to_classSessionFragment, bundle)
                                    },
            {data,position ->
                val resources = requireContext().resources
                // The body shows the session as its date and time joined by a slash. The delete
                // request is sent only from onConfirmed, and the list updates later through the
                // flow.
                flexibleDialog.show(
                    DialogEnums.SHOW_TEXT,
                    resources.getString(R.string.class_last_session_dialog_delete_title),
                    R.string.dialog_delete,
                    R.color.backgroundDeleteBottomClickColor,
                    resources.getString(R.string.class_last_session_dialog_delete_body,"${data.date}/${data.time}"),
                    onConfirmed = {
                        viewModel.deleteSessionBySessionId(data.sessionId)
                    }
                )
        })
        recycler.layoutManager = LinearLayoutManager(recycler.context,LinearLayoutManager.VERTICAL,false)
        recycler.adapter = _adapter
    }
}
