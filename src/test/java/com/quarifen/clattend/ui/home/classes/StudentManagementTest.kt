/*
 * Moves students between the two lists of the student management screen opened from the Math menu:
 * students outside the class and students in it. Two buttons switch between the lists, and both
 * share one search box. Adding takes one tap on a row's action view, while removing from the class
 * also needs the confirmation button of a sheet. The final state is checked both on screen and
 * through studentDao.
 */
package com.quarifen.clattend.ui.home.classes

import android.view.View
import android.widget.EditText
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.rowWith
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: students added to and removed from a class in StudentManagementFragment; both lists searchable. */
@RunWith(RobolectricTestRunner::class)
class StudentManagementTest {
    /**
     * Recycler ids of the outside-the-class and in-class lists.
     */
    private val notIn = R.id.student_not_in_recycler
    private val inClass = R.id.student_in_class_recycler

    private fun names(activity: HomeActivity, list: Int) = texts(activity, list, R.id.student_management_name)

    private fun search(activity: HomeActivity, text: String) {
        activity.findViewById<EditText>(R.id.student_management_search).setText(text)
        TestHost.idle()
    }

    @Test
    fun studentsAreAddedRemovedAndSearched() {
        val db = ClassScreens.db()
        val (classId, _) = ClassScreens.seedClass(db, "Math", listOf(today), "Sara Ahmadi")
        ClassScreens.seedClass(db, "Art", listOf(today), "Ali Karimi", "Reza Moradi")
        val activity = ClassScreens.startHome()
        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_students)

        // Math holds only Sara, so the outside list has Art's Ali and Reza.
        assertEquals(listOf("Ali", "Reza"), names(activity, notIn))
        // A search that matches nobody keeps the search box, also after toggling away and back.
        search(activity, "Zzz")
        click(activity.findViewById(R.id.btnClassStudents))
        click(activity.findViewById(R.id.btnAllStudents))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.student_management_search).visibility)
        search(activity, "Mor")
        assertEquals(listOf("Reza"), names(activity, notIn))
        search(activity, "")
        // Tapping the action view adds Ali to Math at once, with no confirmation.
        click(rowWith(activity, notIn, R.id.student_management_name, "Ali").findViewById(R.id.student_management_action))
        assertEquals(listOf("Reza"), names(activity, notIn))

        click(activity.findViewById(R.id.btnClassStudents))
        // Ali follows Sara, in the order the two joined Math.
        assertEquals(listOf("Sara", "Ali"), names(activity, inClass))
        search(activity, "Ahm")
        assertEquals(listOf("Sara"), names(activity, inClass))
        search(activity, "")
        click(rowWith(activity, inClass, R.id.student_management_name, "Sara").findViewById(R.id.student_management_action))
        // Removal goes through a confirmation sheet, unlike adding.
        ClassScreens.sheetClick(R.id.btn_action)
        assertEquals(listOf("Ali"), names(activity, inClass))
        assertEquals(listOf("Ali"), runBlocking { db.studentDao().getStudentsInClassByClassId(classId) }.map { it.name })

        click(activity.findViewById(R.id.btnAllStudents))
        // Sara is outside the class again and is listed before Reza.
        assertEquals(listOf("Sara", "Reza"), names(activity, notIn))
        db.close()
    }
}
