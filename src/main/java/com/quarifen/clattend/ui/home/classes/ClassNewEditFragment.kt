/*
 * Provides a form screen that creates a new class or edits an existing one, depending on the
 * "classId" argument, where 0 means a new class. In edit mode it loads the class and its week days
 * through ClassViewModel callbacks, fills the text fields and the week-day adapter, and keeps both
 * loaded values for the update. The save menu item builds a ClassesEntity from the fields and
 * either inserts it or updates it and then rewrites its week days. Date and time fields open
 * pickers that write their text back into those same fields, which getClassEntityOfItems reads on
 * save. Dates are converted with DateTimeHelper.gregorianToJalali when loaded and with
 * jalaliToGregorian when saved.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.WeekDayAdapter
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.databinding.FragmentClassNewEditBinding
import com.quarifen.clattend.enums.WeekDayEnum
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.ClassViewModel
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClassNewEditFragment : HomeFragment() {
    private var _binding: FragmentClassNewEditBinding? = null
    /**
     * Non-null view of _binding; it is valid only after onCreateView assigns it, and before that
     * the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * viewModels() scopes this ClassViewModel to this fragment instance.
     */
    val viewModel: ClassViewModel by viewModels()
    private val log = LogApp("ClassNewEditFragment")
    private lateinit var weekDayRecycler: RecyclerView
    private lateinit var dayAdapter: WeekDayAdapter
    /**
     * Stays 0 for a new class; any other value selects the edit title, the loading calls and the
     * update path on save.
     */
    private var classId: Int = 0
    private lateinit var editClassesEntity: ClassesEntity
    private lateinit var editWeekDaysEntity: List<WeekDayEntity>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = FragmentClassNewEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or a missing key both give 0, so the screen opens in
        // new-class mode.
        classId = arguments?.getInt("classId", 0) ?: 0
        initToolbar(
            if (classId != 0) R.string.dialog_menu_class_edit else R.string.new_class,
            R.menu.class_menu
        )
        // Must run before the week-day load below, because that callback calls
        // dayAdapter.setWeekDay and dayAdapter is lateinit.
        initWeekDayAdapter()
        if (classId != 0) {
            // Fills the form asynchronously; fields typed before this callback returns are
            // overwritten with the stored values.
            viewModel.getClassById(classId) { classEntity ->
                editClassesEntity = classEntity
                binding.className.setText(classEntity.name)
                // The numeric class number is shown as text and parsed back to Int in
                // getClassEntityOfItems.
                binding.classCode.setText(classEntity.number.toString())
                binding.classStartTime.setText(classEntity.startTime)
                binding.classEndTime.setText(classEntity.endTime)
                // Dates are stored in Gregorian form but shown in Jalali, so the field text
                // matches what the Jalali picker writes.
                binding.classStartDate.setText(DateTimeHelper.gregorianToJalali(classEntity.startDate))
                binding.classEndDate.setText(DateTimeHelper.gregorianToJalali(classEntity.endDate))
                binding.classLocation.setText(classEntity.location)
                binding.classRoomNumber.setText(classEntity.room)
            }
            viewModel.getWeekDayByClassId(classId) { weekDays ->
                dayAdapter.setWeekDay(weekDays)
                // Kept as the week days before editing; getCurrentWeekDaysList turns it into the
                // currentWeekDays argument of updateClass.
                editWeekDaysEntity = weekDays
            }
        }
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.class_save -> {
                    if (classId == 0) {
                        // Insert path for a new class; the week days are the adapter's selected
                        // ids at the moment of saving.
                        viewModel.insertClass(
                            classEntity = getClassEntityOfItems(),
                            weekDays = dayAdapter.getSelectedDayIds(),
                            requireActivity()
                        ) {
                            // Loading is switched off before leaving so the indicator does not
                            // stay on after backFragment.
                            statusLoading(false)
                            backFragment()
                        }
                    } else if (::editClassesEntity.isInitialized && ::editWeekDaysEntity.isInitialized) {
                        // Edit path: editClassesEntity is lateinit and set only in the
                        // getClassById callback, so a save before the class loads does nothing.
                        // Both onSuccess and onError rewrite the week days from the adapter's
                        // current selection and leave the screen on success.
                        viewModel.updateClass(
                            classEntity = getClassEntityOfItems(),
                            activity = requireActivity(),
                            currentClassesEntity = editClassesEntity,
                            weekDays = dayAdapter.getSelectedDayIds(),
                            currentWeekDays = getCurrentWeekDaysList(),
                            onSuccess = {
                                viewModel.updateClassWeekDays(
                                    editClassesEntity.id,
                                    requireActivity(),
                                    dayAdapter.getSelectedDayIds(),
                                    onError = { error -> showToast(error) },
                                    {
                                        statusLoading(false)
                                        backFragment()
                                    }
                                )
                            },
                            onError = {
                                viewModel.updateClassWeekDays(
                                    editClassesEntity.id,
                                    requireActivity(),
                                    dayAdapter.getSelectedDayIds(),
                                    onError = { error -> showToast(error) },
                                    {
                                        statusLoading(false)
                                        backFragment()
                                    }
                                )
                            }
                        )
                    }
                    // The save item always reports the click as handled, even when the edit data
                    // has not loaded and nothing is saved.
                    true
                }

                else -> false
            }
        }
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, not when the
        // fragment is.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            statusLoading(loading)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                showErrorMessage(message)
                viewModel.clearError()
            }
        }
        viewModel.successMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                showSuccessMessage(message)
                viewModel.clearSuccess()
            }
        }
        binding.classEndDate.setOnClickListener {
            // A null result from dismissing the dialog leaves the current field text unchanged.
            showDatePickerJalali() { dateJalali ->
                if (dateJalali != null)
                    binding.classEndDate.setText(dateJalali)
            }
        }
        binding.classStartDate.setOnClickListener {
            showDatePickerJalali() { dateJalali ->
                if (dateJalali != null)
                    binding.classStartDate.setText(dateJalali)
            }
        }
        binding.classEndTime.setOnClickListener {
            // Prefills the picker from the field's text; an empty field opens it at 12:00.
            val time = if (binding.classEndTime.text.isNotEmpty())
                DateTimeHelper.stringToTime(binding.classEndTime.text.toString())
            else null
            showTimePicker(
                time?.hour ?: 12,
                time?.minute ?: 0
            ) { hhMM -> if (hhMM.isNotEmpty()) binding.classEndTime.setText(hhMM) }
        }
        binding.classStartTime.setOnClickListener {
            val time = if (binding.classStartTime.text.isNotEmpty())
                DateTimeHelper.stringToTime(binding.classStartTime.text.toString())
            else null
            showTimePicker(
                time?.hour ?: 12,
                time?.minute ?: 0
            ) { hhMM -> if (hhMM.isNotEmpty()) binding.classStartTime.setText(hhMM) }
        }
    }

    /**
     * Reads editWeekDaysEntity, which is only assigned when getWeekDayByClassId calls back. Saving
     * an existing class calls this only after that.
     */
    private fun getCurrentWeekDaysList(): List<Int> {
        // Copies the weekDay value of each loaded entity in order; duplicates are kept and an
        // empty list gives an empty result.
        val weekDays: MutableList<Int> = mutableListOf()
        editWeekDaysEntity.forEach { classWeekDay ->
            weekDays.add(classWeekDay.weekDay)
        }
        return weekDays
    }

    private fun getClassEntityOfItems(): ClassesEntity {
        // Builds the entity from the current field texts with id 0 and status 1; the positional
        // null fills the parameter after status.
        return ClassesEntity(
            id = 0,
            name = binding.className.text.toString(),
            number = binding.classCode.text.toString()
                .let { if (it.isNotEmpty()) it.toInt() else 0 },
            startTime = binding.classStartTime.text.toString(),
            endTime = binding.classEndTime.text.toString(),
            startDate = DateTimeHelper.jalaliToGregorian(binding.classStartDate.text.toString()),
            endDate = DateTimeHelper.jalaliToGregorian(binding.classEndDate.text.toString()),
            location = binding.classLocation.text.toString(),
            room = binding.classRoomNumber.text.toString(),
            status = 1,
            null,
        )
    }

    private fun initWeekDayAdapter() {
        weekDayRecycler = binding.classWeekDay
        // copy() gives the adapter its own item instances instead of the ones held by WeeKList for
        // the app language.
        val weekList = WeekDayEnum.WeeKList.getWeekDaysListByLanguage(viewModel.getLanguageApp()).map { it.copy() }
        // The trailing true and the no-op click listener are passed as is; the selection is read
        // later through getSelectedDayIds() on save.
        dayAdapter = WeekDayAdapter(weekList, { _, _ -> }, true)
        // Week days are laid out in a single horizontal row.
        weekDayRecycler.layoutManager =
            LinearLayoutManager(weekDayRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        weekDayRecycler.adapter = dayAdapter
    }

    /**
     * نمایش پنجرهٔ انتخاب تاریخ جلالی با PersianDatePickerDialog.
     *
     * @param callBack تابعی که تاریخ جلالی (به صورت yyyy/MM/dd یا null در صورت بستن پنجره) را دریافت می‌کند.
     */
    private fun showDatePickerJalali(callBack: (String?) -> Unit) {
        // Builds the dialog with OK and cancel labels; the listener reports either a formatted
        // date or null.
        PersianDatePickerDialog(requireContext())
            .setPositiveButtonString(getString(R.string.dialog_ok))
            .setNegativeButton(getString(R.string.dialog_cancel))
            .setListener(object : Listener {
                // Zero-padding gives fixed-width parts, so month 7 and day 5 become 07 and 05,
                // matching the text form passed to jalaliToGregorian.
                override fun onDateSelected(persianCalendar: PersianCalendar) {
                    // ساخت رشته جلالی با فرمت yyyy/MM/dd
                    val dateJalali = String.format(
                        "%04d/%02d/%02d",
                        persianCalendar.persianYear,
                        persianCalendar.persianMonth,
                        persianCalendar.persianDay
                    )

                    // ارسال نتیجه
                    callBack(dateJalali)
                }

                // Callers treat null as no selection and keep the old text.
                override fun onDismissed() {
                    callBack(null)
                }
            })
            .show()
    }

    /**
     * نمایش DatePicker و بازگرداندن تاریخ انتخاب شده به صورت yyyy/MM/dd در callback.
     * @param initialDate انتخاب پیش‌فرض بر حسب میلی‌ثانیه
     * @param callBack تابعی که تاریخ انتخاب شده (یا null در صورت لغو) را دریافت می‌کند.
     */
    private fun showDatePicker(initialDate: Long, callBack: (String?) -> Unit) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(requireContext().resources.getString(R.string.class_new_edit_select_date))
        builder.setSelection(initialDate)
        val picker = builder.build()
        picker.show(this.parentFragmentManager, "DATE_PICKER")

        picker.addOnPositiveButtonClickListener { selection ->
            // selection در UTC به صورت میلی‌ثانیه از 1970-01-01 تا 00:00 UTC همان روز
            val date = Date(selection)
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            callBack(sdf.format(date))
        }
        picker.addOnCancelListener {
            callBack(null)
        }
    }

    /**
     * نمایش TimePicker (clock) و بازگرداندن زمان در قالب "hh:mm".
     * @param initialHour ساعت پیش‌فرض
     * @param initialMinute دقیقه پیش فرض
     * @param callBack تابعی که زمان را در قالب "hh:mm" یا رشتهٔ خالی در صورت لغو دریافت می‌کند.
     */
    private fun showTimePicker(initialHour: Int = 12, initialMinute: Int = 0, callBack: (String) -> Unit) {
        // The picker opens at the given hour and minute, which callers take from the field or
        // default to 12:00.
        val picker = MaterialTimePicker.Builder()
            .setTitleText(requireContext().resources.getString(R.string.class_new_edit_select_time))
            .setHour(initialHour)
            .setMinute(initialMinute)
            .build()

        // The listeners below are added right after show, on the same picker instance.
        picker.show(parentFragmentManager, "TIME_PICKER")

        picker.addOnPositiveButtonClickListener { _ ->
            val hh = String.format("%02d", picker.hour)
            val mm = String.format("%02d", picker.minute)
            callBack( "$hh:$mm")
        }
        picker.addOnCancelListener {
            // Cancel sends an empty string, which the time field callbacks ignore.
            callBack("")
        }

    }

}
