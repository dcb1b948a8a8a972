/*
 * Shows the students of one class session in a list and lets each row be edited. onViewCreated
 * reads the fragment arguments and asks SessionViewModel to load rows for the session id. The
 * result comes back through the allStudentSession flow, and each emission rebuilds the adapter.
 * Code, name and family edits go through dialogs that save the student via the view model and then
 * redraw that one row. Score and status updates are sent by session id. Search text is filtered
 * for the same session id, and opening a row navigates to the student description screen.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.ClassSessionAdapter
import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.databinding.FragmentClassSessionBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.SessionViewModel
import kotlinx.coroutines.launch

/**
 * flexibleDialog, initToolbar, statusLoading and the message helpers used below come from
 * HomeFragment.
 */
class ClassSessionFragment : HomeFragment() {

    private val log: LogApp = LogApp("ClassSessionFragment")
    private var _binding: FragmentClassSessionBinding? = null
    /**
     * The getter asserts non-null, so it may only be read after onCreateView has assigned
     * _binding.
     */
    private val binding get() = _binding!!

    private lateinit var recycler: RecyclerView
    /**
     * This field is replaced on every list emission. The dialog callbacks read it only when an
     * edit is confirmed, so they reach the adapter current at that moment.
     */
    private lateinit var _adapter: ClassSessionAdapter

    private val viewModel: SessionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentClassSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Falls back to 0 when the argument is absent. The same value drives the first load and every
     * search.
     */
    private var sessionId = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Missing arguments default to session 0, an empty class name, and R.string.new_class as
        // the toolbar title resource.
        sessionId = arguments?.getInt("sessionId", 0) ?: 0
        binding.classSessionClassName.text = arguments?.getString("className", "") ?: ""
        initToolbar(arguments?.getInt("from", R.string.new_class) ?: R.string.new_class)

        // Nothing is returned here. The rows arrive through the allStudentSession collector set up
        // below.
        viewModel.getAllStudentSession(sessionId)

        // Null or empty messages are skipped, so only real text reaches showErrorMessage.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (!errorMessage.isNullOrEmpty()) showErrorMessage(errorMessage)
        }
        // Only non-empty text is shown, the same rule as for errors.
        viewModel.successMessage.observe(viewLifecycleOwner) { successMessage ->
            if (!successMessage.isNullOrEmpty()) {
                showSuccessMessage(successMessage)
            }
        }
        // Each loading state the view model posts is passed straight to statusLoading.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            statusLoading(isLoading)
        }

        // This collector is tied to the view's lifecycle, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission rebuilds the adapter and layout manager from the full list. An empty
            // list is shown too, so a search that matches nobody shows no rows.
            viewModel.allStudentSession.collect { studentClasses ->
                initAdapter(studentClasses)
                // The date comes from the first row's session. An empty list leaves whatever date
                // text was shown before.
                if (studentClasses.isNotEmpty()) {
                    binding.classSessionDate.text = studentClasses.first().classSession.date
                }
                // The search box is shown for more than four rows, e.g. 5 rows shows it and 4
                // hides it. The size check already implies the list is non-empty.
                // While a search is typed it stays shown, so the filter can be edited or cleared.
                binding.classSessionSearch.visibility =
                    if (binding.classSessionSearch.text.isNotEmpty() ||
                        studentClasses.isNotEmpty() && studentClasses.size > 4) View.VISIBLE else View.GONE
            }
        }

        binding.classSessionSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit with the box's full current text, not just the changed
                // characters. Results replace the list through the same collector as the initial
                // load.
                viewModel.getSearchStudentInClass(s.toString(), sessionId)
            }

            override fun afterTextChanged(s: Editable?) {}
        })


    }

    /**
     * Builds a fresh adapter from the given rows. The six callbacks are passed in this order:
     * code, name, family, score, status and open row.
     */
    private fun initAdapter(entities: List<StudentWithClassAndSession>) {
        recycler = binding.classSessionRecycler
        // In the code, name and family callbacks, the student object is changed in place first.
        // That same object is then saved and handed to updateItem at the tapped position, so the
        // row shows the new value without a reload.
        _adapter = ClassSessionAdapter(
            entities,
            { entity, position ->
                flexibleDialog.show(
                    DialogEnums.GET_INPUT_NUMBER,
                    title = "Add Code",
                    titleActionBtn = R.string.dialog_change,
                    content = "please write New Student Code for ${entity.student.name} ${entity.student.family}",
                    initText = entity.student.studentId.toString(),
                    onIntConfirmed = { code ->
                        entity.student.studentId = code
                        viewModel.updateStudentEntity(entity.student)
                        _adapter.updateItem(entity, position)
                    }
                )
            },
            { entity, position ->
                flexibleDialog.show(
                    DialogEnums.GET_INPUT_TEXT,
                    title = "Add Name",
                    titleActionBtn = R.string.dialog_change,
                    content = "please write New Student name for ${entity.student.name} ${entity.student.family}",
                    initText = entity.student.name,
                    onTextConfirmed = { name ->
                        entity.student.name = name
                        viewModel.updateStudentEntity(entity.student)
                        _adapter.updateItem(entity, position)
                    }
                )
            },
            { entity, position ->
                flexibleDialog.show(
                    DialogEnums.GET_INPUT_TEXT,
                    title = "Add Family",
                    titleActionBtn = R.string.dialog_change,
                    content = "please write New Student family for ${entity.student.name} ${entity.student.family}",
                    initText = entity.student.family,
                    onTextConfirmed = { family ->
                        entity.student.family = family
                        viewModel.updateStudentEntity(entity.student)
                        _adapter.updateItem(entity, position)
                    }
                )
            },
            { entity, position ->
                flexibleDialog.show(
                    DialogEnums.GET_INPUT_STEPPER,
                    title = "Add Score",
                    titleActionBtn = R.string.dialog_change,
                    content = "please selected New Student Score for ${entity.student.name} ${entity.student.family}",
                    initText = entity.classSession.score,
                    onTextConfirmed = { score ->
                        viewModel.updateSessionScore(entity.classSession.id, score,
                            onSuccess = {
                            })
                    }
                )
            },
            { entity, position ->
                viewModel.updateSessionStatus(
                    entity.classSession.id,
                    entity.classSession.status,
                    onSuccess = {
                    }
                )
            },
            { data ->
                val bundle = Bundle()
                // The display name joins name and family with one space, e.g. "Ana Ruiz".
                bundle.putString("studentName", "${data.student.name} ${data.student.family}")
                // The class name is read back from the header text, which was set from the
                // arguments in onViewCreated.
                bundle.putString("className", binding.classSessionClassName.text.toString())
                // The destination receives the studentClass id, not the session id or the
                // student's code.
                bundle.putInt("scId", data.studentClass.id)
                findNavController().navigate(
                    R.id.action_classSessionFragment_to_studentDescriptionFragment,
                    bundle
                )

            }
        )
        // A new layout manager is attached on each rebuild along with the new adapter.
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        recycler.adapter = _adapter
    }

}
