/*
 * Exercises the students tab of HomeActivity: adding students through the toolbar dialog,
 * searching, editing and deleting them, and the dialog's field checks. Every test first signs in
 * and opens the tab, then drives the shared student dialog through fillDialog, which fills the
 * code, name and family fields and presses the action button. Screen state is read from the
 * recycler's attached rows by full name. The first test also checks the database, including that
 * deleting a student removes that student's class links.
 */
package com.quarifen.clattend.ui.home.students

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.hilt.modules.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudentsTest {
    private lateinit var activity: HomeActivity
    /**
     * Read directly to set up class links and to check what the screen stored.
     */
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun openStudents() {
        TestHost.signedIn()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.studentFragment
        TestHost.idle()
    }

    /**
     * Only rows currently attached to the recycler are read, in screen order.
     */
    private fun rows(): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.students_recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.student_full_name).text.toString() }
    }

    /**
     * first throws if no attached row shows that exact full name.
     */
    private fun row(name: String): View {
        val recycler = activity.findViewById<RecyclerView>(R.id.students_recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.student_full_name).text == name }
    }

    private fun fillDialog(code: String, name: String, family: String): View {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_student_code).setText(code)
        dialog.findViewById<EditText>(R.id.dialog_student_name).setText(name)
        dialog.findViewById<EditText>(R.id.dialog_student_family).setText(family)
        dialog.findViewById<View>(R.id.btn_action).performClick()
        TestHost.idle()
        return dialog.findViewById(android.R.id.content)
    }

    private fun addStudent(code: String, name: String, family: String) {
        // The toolbar's add item opens the dialog that fillDialog then reads as the latest one.
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.student_add, 0)
        fillDialog(code, name, family)
    }

    @Test
    fun addSearchEditAndDeleteStudents() = runBlocking {
        addStudent("2", "Sara", "Ahmadi")
        addStudent("102", "Ali", "Karimi")
        assertEquals(listOf("Sara Ahmadi", "Ali Karimi"), rows())
        val classId = db.classesDao().insert(ClassesEntity(0, "Math", 1, "08:00", "09:00", "2024/01/01", "2024/06/01", "A", "1", 1, null)).toInt()
        // Every stored student is linked to the Math class, so deleting Sara must also remove her
        // link.
        db.studentDao().getAll().forEach { db.studentClassDao().insert(StudentClassEntity(0, classId, it.id, "10:00", "2024/01/01")) }

        // The lower-case "kar" matches Karimi, so the search ignores case.
        activity.findViewById<EditText>(R.id.students_search).setText("kar")
        TestHost.idle()
        assertEquals(listOf("Ali Karimi"), rows())
        activity.findViewById<EditText>(R.id.students_search).setText("")
        TestHost.idle()

        row("Ali Karimi").findViewById<View>(R.id.student_edit).performClick()
        // Keeping code 102 while changing the name edits Ali in place.
        fillDialog("102", "Reza", "Karimi")
        assertEquals(listOf("Sara Ahmadi", "Reza Karimi"), rows())

        row("Sara Ahmadi").findViewById<View>(R.id.student_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
        TestHost.idle()
        assertEquals(listOf("Reza Karimi"), rows())
        val reza = db.studentDao().getAll().single()
        assertEquals(102 to "Reza", reza.studentId to reza.name)
        // The one remaining class link points at Reza's row id.
        assertEquals(listOf(reza.id), db.studentClassDao().getAll().map { it.sid })
    }

    @Test
    fun addingOrEditingWhileSearchingKeepsTheSearchResults() {
        addStudent("2", "Sara", "Ahmadi")
        addStudent("102", "Ali", "Karimi")
        activity.findViewById<EditText>(R.id.students_search).setText("kar")
        TestHost.idle()
        row("Ali Karimi").findViewById<View>(R.id.student_edit).performClick()
        // Changing Ali's code while "kar" is searched keeps him as the only result.
        fillDialog("202", "Ali", "Karimi")
        assertEquals(listOf("Ali Karimi"), rows())
        addStudent("103", "Reza", "Rahimi")
        // Reza Rahimi does not match "kar", so he stays hidden after the add.
        assertEquals(listOf("Ali Karimi"), rows())
    }

    @Test
    fun theDialogRefusesMissingFieldsAndAnUnchangedUpdate() = runBlocking {
        addStudent("101", "Sara", "Ahmadi")
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.student_add, 0)
        // Each case leaves one field invalid: an empty code, a non-numeric code, an empty name or
        // an empty family.
        for ((fields, errorField) in listOf(
            Triple("", "Ali", "Karimi") to R.id.dialog_student_code,
            Triple("x7", "Ali", "Karimi") to R.id.dialog_student_code,
            Triple("102", "", "Karimi") to R.id.dialog_student_name,
            Triple("102", "Ali", "") to R.id.dialog_student_family,
        )) {
            // The same add dialog stays open through every case, so the latest dialog is the one
            // filled each time.
            val dialog = ShadowDialog.getLatestDialog()
            fillDialog(fields.first, fields.second, fields.third)
            assertEquals(true, dialog.isShowing)
            assertEquals(true, dialog.findViewById<EditText>(errorField).error != null)
        }
        ShadowDialog.getLatestDialog().dismiss()

        row("Sara Ahmadi").findViewById<View>(R.id.student_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Saving an edit with unchanged values keeps the dialog open and writes nothing.
        fillDialog("101", "Sara", "Ahmadi")
        assertEquals(true, dialog.isShowing)
        assertEquals(listOf("Sara"), db.studentDao().getAll().map { it.name })
    }
}
