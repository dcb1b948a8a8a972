/*
 * Exercises the class form in HomeActivity in three tests. The first creates a class through the
 * time and date pickers. The second checks the validation message for each missing field in turn.
 * The third edits a seeded class so that it moves to another week day. Helpers type into fields,
 * toggle a week-day item by its day id, tap OK in the pickers, and save through the toolbar,
 * returning the latest toast text. Results are checked on the navigation destination, on the
 * classes list and on the rows read back from the database.
 */
package com.quarifen.clattend.ui.home.classes

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.adapters.WeekDayAdapter
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.nav
import com.quarifen.clattend.ui.home.classes.ClassScreens.row
import com.quarifen.clattend.ui.home.classes.ClassScreens.rowWith
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import com.quarifen.clattend.utils.DateTimeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 9: a class added and edited through ClassNewEditFragment, with its validation messages. */
@RunWith(RobolectricTestRunner::class)
class ClassNewEditTest {
    /**
     * This is two days after today, wrapped into 0 to 6, so it never equals today when today is in
     * that range. For example, 5 gives 0.
     */
    private val other = (today + 2) % 7

    private fun text(activity: HomeActivity, id: Int, value: String) {
        activity.findViewById<EditText>(id).setText(value)
    }

    private fun toggleDay(activity: HomeActivity, day: Int) {
        val days = activity.findViewById<RecyclerView>(R.id.class_week_day).adapter as WeekDayAdapter
        // The adapter's list is searched by dayId, because the position of a day need not equal
        // its id.
        click(row(activity, R.id.class_week_day, days.list.indexOfFirst { it.dayId == day }))
    }

    /**
     * Taps the field, then OK in the Material time picker (12:00 for an empty field). OK is tapped
     * before the picker's first frame: Robolectric's legacy graphics take about a minute to lay out
     * its shapes.
     */
    private fun pickTime(activity: HomeActivity, id: Int) {
        activity.findViewById<TextView>(id).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment
        // Without running the pending transactions, the picker fragment is not yet added and the
        // tag lookup would find nothing.
        host.childFragmentManager.executePendingTransactions()
        val picker = host.childFragmentManager.findFragmentByTag("TIME_PICKER") as MaterialTimePicker
        click(picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button))
    }

    /** Taps the field, then OK in the Persian date picker (today). */
    private fun pickDate(activity: HomeActivity, id: Int) {
        click(activity.findViewById(id))
        // ShadowDialog.getLatestDialog returns the dialog that the tap just opened.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private fun save(activity: HomeActivity): String? {
        ClassScreens.toolbarAction(activity, R.id.class_save)
        // This returns the latest toast even if it came from an earlier save, so a save that shows
        // no toast still yields the previous text.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aNewClassIsSavedWithItsTimesDatesAndDaysAndListedOnItsDay() {
        val activity = ClassScreens.startHome()
        click(activity.findViewById(R.id.newClass))
        text(activity, R.id.class_name, "Physics")
        text(activity, R.id.class_code, "12")
        pickTime(activity, R.id.class_start_time)
        pickTime(activity, R.id.class_end_time)
        pickDate(activity, R.id.class_start_date)
        pickDate(activity, R.id.class_end_date)
        text(activity, R.id.class_location, "Hall B")
        text(activity, R.id.class_room_number, "204")
        toggleDay(activity, other)
        assertEquals("Class saved successfully", save(activity))
        assertEquals(R.id.classesFragment, nav(activity).currentDestination?.id)

        val db = ClassScreens.db()
        val saved = runBlocking(Dispatchers.IO) { db.classesDao().getAll() }.single()
        val jalaliToday = DateTimeHelper.gregorianToJalali(DateTimeHelper.getCurrentDate())
        // Both empty time fields take 12:00 from the picker, so the stored start time is 12:00.
        assertEquals(listOf("Physics", "12", String.format("%02d:%02d", 12, 0), "Hall B", "204"),
            listOf(saved.name, saved.number.toString(), saved.startTime, saved.location, saved.room))
        // The date picker's OK keeps today, so the end date equals the current date in its stored
        // form.
        assertEquals(DateTimeHelper.getCurrentDate(), saved.endDate)
        // The new form starts with no day chosen, so the single toggle leaves exactly that day.
        assertEquals(listOf(other), runBlocking { db.weekDayDao().getByClassId(saved.id) }.map { it.weekDay })
        db.close()

        val days = activity.findViewById<RecyclerView>(R.id.recycler_week_day).adapter as WeekDayAdapter
        // Tapping a day on the home strip filters the classes list to the classes held on that
        // day.
        click(row(activity, R.id.recycler_week_day, days.list.indexOfFirst { it.dayId == other }))
        assertEquals(listOf("Physics"), texts(activity, R.id.recycler_class, R.id.class_name_adapter))
        // The list row shows the start date in Jalali form.
        assertEquals(jalaliToday, row(activity, R.id.recycler_class, 0).findViewById<TextView>(R.id.class_start_date_adapter).text.toString())

        // A second new class starts with no day chosen.
        click(activity.findViewById(R.id.newClass))
        val form = activity.findViewById<RecyclerView>(R.id.class_week_day).adapter as WeekDayAdapter
        // The days chosen for the saved class do not carry over into a fresh form.
        assertEquals(emptyList<Int>(), form.getSelectedDayIds())
    }

    @Test
    fun eachEmptyFieldAndNoWeekDayIsRefusedWithItsMessage() {
        val activity = ClassScreens.startHome()
        click(activity.findViewById(R.id.newClass))
        // Each save reports only the first field that is still missing, in form order. The next
        // line fills that field so the following message can appear.
        assertEquals("Enter the class name", save(activity))
        text(activity, R.id.class_name, "Physics")
        // An empty code is reported as not valid rather than as missing.
        assertEquals("The class code is not valid", save(activity))
        text(activity, R.id.class_code, "12")
        // The pickers are driven in the test above; here the fields are filled directly.
        assertEquals("Select the start time", save(activity))
        activity.findViewById<TextView>(R.id.class_start_time).text = "08:00"
        assertEquals("Select the end time", save(activity))
        activity.findViewById<TextView>(R.id.class_end_time).text = "09:30"
        assertEquals("Select the start date", save(activity))
        activity.findViewById<TextView>(R.id.class_start_date).text = "1404/07/01"
        assertEquals("Select the end date", save(activity))
        activity.findViewById<TextView>(R.id.class_end_date).text = "1404/10/30"
        assertEquals("Enter the location", save(activity))
        text(activity, R.id.class_location, "Hall B")
        assertEquals("Enter the room number", save(activity))
        text(activity, R.id.class_room_number, "204")
        assertEquals("Select at least one week day", save(activity))
        // Every refusal leaves the form open and writes nothing to the database.
        assertEquals(R.id.classNewEditFragment, nav(activity).currentDestination?.id)
        val db = ClassScreens.db()
        assertEquals(0, runBlocking(Dispatchers.IO) { db.classesDao().getAll() }.size)
        db.close()
    }

    @Test
    fun anEditedClassKeepsItsRowAndMovesToItsNewDay() {
        val db = ClassScreens.db()
        val (classId, _) = ClassScreens.seedClass(db, "Math", listOf(today))
        val activity = ClassScreens.startHome()
        // Save tapped as soon as the form shows, before the class has loaded, does nothing.
        click(rowWith(activity, R.id.recycler_class, R.id.class_name_adapter, "Math").findViewById(R.id.class_menu_adapter))
        ClassScreens.sheetView(R.id.dialog_class_menu_edit).performClick()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .childFragmentManager.executePendingTransactions()
        // The returned toast text is ignored; what matters is that the form did not navigate away.
        save(activity)
        assertEquals(R.id.classNewEditFragment, nav(activity).currentDestination?.id)
        assertEquals("Math", activity.findViewById<EditText>(R.id.class_name).text.toString())
        // The seeded Gregorian start date appears in the form in Jalali form, zero-padded to a
        // fixed width.
        assertEquals(String.format("%04d/%02d/%02d", 1404, 7, 1), activity.findViewById<TextView>(R.id.class_start_date).text.toString())
        text(activity, R.id.class_name, "Algebra")
        toggleDay(activity, today)
        // Deselecting the only chosen day is refused with the no-day message.
        assertEquals("Select at least one week day", save(activity))
        toggleDay(activity, other)
        save(activity)
        assertEquals(R.id.classesFragment, nav(activity).currentDestination?.id)

        val saved = runBlocking(Dispatchers.IO) { db.classesDao().getAll() }.single()
        // The form writes its dates back with the locale's digits.
        assertEquals(listOf(classId, "Algebra", String.format("%04d/%02d/%02d", 2025, 9, 23)), listOf(saved.id, saved.name, saved.startDate))
        // The week days are replaced, not added to, so only the new day remains.
        assertEquals(listOf(other), runBlocking { db.weekDayDao().getByClassId(classId) }.map { it.weekDay })
        db.close()
        // The class now runs only on the other day, so the list for the day shown at start is
        // empty.
        assertEquals(emptyList<String>(), texts(activity, R.id.recycler_class, R.id.class_name_adapter))
    }
}
