/*
 * Drives the classes screen of HomeActivity over seeded classes: the list follows the chosen week
 * day, narrows with the search box, and its buttons navigate to the new-class and session
 * destinations. The first test walks one path where each step depends on the state the previous
 * one left, notably the search text that survives a trip to the new-class screen and back. The
 * second test types two queries without idling in between, to check that the list ends on the
 * result of the later one.
 */
package com.quarifen.clattend.ui.home.classes

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.adapters.WeekDayAdapter
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.nav
import com.quarifen.clattend.ui.home.classes.ClassScreens.row
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 8: the classes of the chosen week day, search, the new-class button, each row's menu and new session. */
@RunWith(RobolectricTestRunner::class)
class ClassesListTest {
    @Test
    fun theChosenDaysClassesAreListedSearchedAndOpened() {
        // Adding 3 and wrapping modulo 7 gives a day that is never today; for example, today 5
        // gives 1. Music is on both days and Art only on the other.
        val other = (today + 3) % 7
        ClassScreens.db().apply {
            ClassScreens.seedClass(this, "Math", listOf(today), "Sara Ahmadi")
            ClassScreens.seedClass(this, "Music", listOf(today, other))
            ClassScreens.seedClass(this, "Art", listOf(other))
            close()
        }
        val activity = ClassScreens.startHome()
        // Sorted because the test does not fix the list's order.
        assertEquals(listOf("Math", "Music"), texts(activity, R.id.recycler_class, R.id.class_name_adapter).sorted())

        val days = activity.findViewById<RecyclerView>(R.id.recycler_week_day).adapter as WeekDayAdapter
        // The week day row is found by its adapter position, which is looked up from the dayId in
        // the adapter's list.
        click(row(activity, R.id.recycler_week_day, days.list.indexOfFirst { it.dayId == other }))
        assertEquals(listOf("Art", "Music"), texts(activity, R.id.recycler_class, R.id.class_name_adapter).sorted())
        activity.findViewById<EditText>(R.id.classes_search).setText("Ar")
        TestHost.idle()
        assertEquals(listOf("Art"), texts(activity, R.id.recycler_class, R.id.class_name_adapter))

        click(activity.findViewById(R.id.newClass))
        assertEquals(R.id.classNewEditFragment, nav(activity).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle()
        assertEquals(R.id.classesFragment, nav(activity).currentDestination?.id)

        // The search box kept "Ar", which no class of today matches; erased, today's classes show.
        assertEquals(emptyList<String>(), texts(activity, R.id.recycler_class, R.id.class_name_adapter))
        activity.findViewById<EditText>(R.id.classes_search).setText("")
        TestHost.idle()
        // Back on today's list: the menu of a class without sessions offers no last sessions.
        click(ClassScreens.rowWith(activity, R.id.recycler_class, R.id.class_name_adapter, "Math").findViewById(R.id.class_menu_adapter))
        assertFalse(ClassScreens.sheetView(R.id.dialog_class_menu_last_sessions).isEnabled)
        ClassScreens.sheetClick(R.id.dialog_class_menu_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        click(ClassScreens.rowWith(activity, R.id.recycler_class, R.id.class_name_adapter, "Math").findViewById(R.id.class_new_session_adapter))
        assertEquals(R.id.classSessionFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aSearchTypedLetterByLetterShowsItsLastQuery() {
        ClassScreens.db().apply {
            (1..30).forEach { ClassScreens.seedClass(this, "Class $it", listOf(today)) }
            ClassScreens.seedClass(this, "Art", listOf(today))
            close()
        }
        val activity = ClassScreens.startHome()
        activity.findViewById<EditText>(R.id.classes_search).setText("A")
        // There is no idle between the two setText calls, so both queries are pending at once.
        activity.findViewById<EditText>(R.id.classes_search).setText("Ar")
        TestHost.idle()
        assertEquals(listOf("Art"), texts(activity, R.id.recycler_class, R.id.class_name_adapter))
    }
}
