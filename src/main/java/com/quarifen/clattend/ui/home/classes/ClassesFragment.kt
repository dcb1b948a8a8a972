/*
 * Lists the classes of one week day. Picking a day, typing in the search box or deleting a class
 * each runs a new search with the current text and selectedDay, and every emission of
 * classWithDetails replaces the list's adapter. On start, the day row selects today when there is
 * an entry for it. A row's menu navigates with the class id or deletes after confirmation; its
 * new-session button creates a session and then opens it.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.ClassAdapter
import com.quarifen.clattend.adapters.WeekDayAdapter
import com.quarifen.clattend.database.data.ClassWithDetails
import com.quarifen.clattend.databinding.FragmentClassesBinding
import com.quarifen.clattend.dialogs.ClassMenuDialog
import com.quarifen.clattend.dialogs.ClassStatisticMenuDialog
import com.quarifen.clattend.enums.ClassMenuEnums
import com.quarifen.clattend.enums.ClassStatisticMenuEnum
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.enums.WeekDayEnum
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.ClassViewModel
import kotlinx.coroutines.launch

/**
 * The start screen: the classes of the chosen week day (today at first), searchable, with a
 * button for a new class and, on each class, its menu and a new attendance session.
 */
class ClassesFragment : HomeFragment() {
    private var _binding: FragmentClassesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: ClassViewModel by viewModels()
    private lateinit var dayAdapter: WeekDayAdapter
    /**
     * The day id sent with every search; it keeps this default until selectDay runs.
     */
    private var selectedDay = WeekDayEnum.SATURDAY.weekday

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClassesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading state and errors come from the view model; a null or empty error message is
        // ignored.
        viewModel.isLoading.observe(viewLifecycleOwner) { statusLoading(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) showErrorMessage(it)
        }

        dayAdapter = WeekDayAdapter(
            WeekDayEnum.WeeKList.getWeekDaysListByLanguage(viewModel.getLanguageApp()),
            { day, _ -> selectDay(day.dayId, day.dayName) }
        )
        binding.recyclerWeekDay.adapter = dayAdapter
        // When there is no entry for today, no day is selected here and no search runs until a day
        // is picked or the search text changes.
        WeekDayEnum.WeeKList.getTodayWeekDay()?.let { today ->
            dayAdapter.setSelectedPosition(today.dayId, false)
            selectDay(today.dayId, today.dayName)
        }

        binding.classesSearch.doAfterTextChanged {
            viewModel.getSearchClassByWeekDay(it.toString(), selectedDay)
        }
        binding.newClass.setOnClickListener {
            navigateToFragment(R.id.action_classesFragment_to_classNewEditFragment)
        }

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed and
        // never touches the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // Null lists and null entries are dropped, so a null or empty result shows an empty
            // list.
            viewModel.classWithDetails.collect { classes ->
                binding.recyclerClass.adapter = ClassAdapter(classes.orEmpty().filterNotNull(), ::newSession, ::showMenu)
            }
        }
    }

    /**
     * Reads the current search text, so switching days keeps the filter: with 'math' typed,
     * choosing another day searches for 'math' on that day.
     */
    private fun selectDay(dayId: Int, dayName: Int) {
        selectedDay = dayId
        binding.classesWeekDaySelected.text = getString(dayName)
        viewModel.getSearchClassByWeekDay(binding.classesSearch.text.toString(), dayId)
    }

    private fun newSession(data: ClassWithDetails) {
        // The session is created first. Only the success callback navigates, passing the new
        // session id, the class name and the new_class string id as 'from'.
        viewModel.generateNewSession(data.classInfo.id, { sessionId ->
            navigateToFragment(R.id.action_classesFragment_to_classSessionFragment, Bundle().apply {
                putInt("sessionId", sessionId)
                putString("className", data.classInfo.name)
                putInt("from", R.string.new_class)
            })
        }, { error -> showErrorMessage(error.toString()) })
    }

    private fun showMenu(data: ClassWithDetails) {
        val classBundle = Bundle().apply { putInt("classId", data.classInfo.id) }
        // hasSessions is passed to the dialog, and the chosen action comes back as a
        // ClassMenuEnums value. Every navigation gets the same bundle, which holds only classId.
        ClassMenuDialog(requireContext()).show(data.hasSessions) { type ->
            when (type) {
                ClassMenuEnums.CLASS_EDIT ->
                    navigateToFragment(R.id.action_classesFragment_to_classNewEditFragment, classBundle)
                ClassMenuEnums.CLASS_DESCRIPTION ->
                    navigateToFragment(R.id.action_classesFragment_to_classDescriptionFragment, classBundle)
                ClassMenuEnums.CLASS_LAST_SESSION ->
                    navigateToFragment(R.id.action_classesFragment_to_lastSessionsFragment, classBundle)
                ClassMenuEnums.CLASS_STUDENTS ->
                    navigateToFragment(R.id.action_classesFragment_to_studentManagementFragment, classBundle)
                ClassMenuEnums.CLASS_STATISTIC -> ClassStatisticMenuDialog(requireContext()).show { menu ->
                    when (menu) {
                        ClassStatisticMenuEnum.MENU_CHART ->
                            navigateToFragment(R.id.action_classesFragment_to_statisticChartFragment, classBundle)
                        ClassStatisticMenuEnum.MENU_TABLE ->
                            navigateToFragment(R.id.action_classesFragment_to_classTableFragment, classBundle)
                    }
                }
                // Deletion waits for confirmation, and once deleteClass reports back the list is
                // searched again with the current text and day.
                ClassMenuEnums.CLASS_DELETE -> flexibleDialog.show(
                    DialogEnums.SHOW_TEXT,
                    getString(R.string.class_dialog_delete_class_title),
                    R.string.dialog_delete,
                    R.color.backgroundDeleteBottomClickColor,
                    getString(R.string.class_dialog_delete_class_body, data.classInfo.name),
                    onConfirmed = {
                        viewModel.deleteClass(data.classInfo) {
                            viewModel.getSearchClassByWeekDay(binding.classesSearch.text.toString(), selectedDay)
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
