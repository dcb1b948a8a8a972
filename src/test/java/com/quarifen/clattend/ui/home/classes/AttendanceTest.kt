/*
 * Drives one attendance session end to end on a seeded database. The data is a class of five
 * students plus a second class whose session is seeded with id 1, so the new session is expected
 * to get id 2. The test checks the session list and its search, sets one student's status and
 * another student's score, and rejects an oversized code. It then adds, edits and deletes a
 * student note and returns to the session. Assertions read both the visible rows through
 * ClassScreens and the rows stored in the database.
 */
package com.quarifen.clattend.ui.home.classes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.nav
import com.quarifen.clattend.ui.home.classes.ClassScreens.rowWith
import com.quarifen.clattend.ui.home.classes.ClassScreens.sheetClick
import com.quarifen.clattend.ui.home.classes.ClassScreens.sheetView
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import com.quarifen.clattend.viewmodels.SessionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: a new session lists the class's students; status, score and notes are stored per student. */
@RunWith(RobolectricTestRunner::class)
class AttendanceTest {
    @Test
    fun aNewSessionStoresStatusScoreAndNotesPerStudent() {
        val db = ClassScreens.db()
        val names = listOf("Sara Ahmadi", "Ali Karimi", "Reza Moradi", "Mina Rahimi", "Nima Sadeghi")
        val (_, links) = ClassScreens.seedClass(db, "Math", listOf(today), *names.toTypedArray())
        val (_, art) = ClassScreens.seedClass(db, "Art", listOf(today), "Omid Jafari")
        // Seeding session 1 for the other class makes the session created below get id 2. It also
        // shows that the rows of the two sessions are kept apart.
        ClassScreens.seedSession(db, 1, "08:00", mapOf(art[0] to (false to "")))
        val activity = ClassScreens.startHome()

        click(rowWith(activity, R.id.recycler_class, R.id.class_name_adapter, "Math").findViewById(R.id.class_new_session_adapter))
        val list = R.id.class_session_recycler
        // Rows show only the first name, so the expected names are cut at the space. Both sides
        // are sorted because the row order is not fixed.
        assertEquals(names.map { it.substringBefore(" ") }.sorted(), texts(activity, list, R.id.class_session_name_adapter).sorted())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.class_session_search).visibility)
        activity.findViewById<EditText>(R.id.class_session_search).setText("Kar")
        TestHost.idle()
        // The query matches a family name, yet the row shows only a first name, so the search
        // looks at more than the text shown.
        assertEquals(listOf("Ali"), texts(activity, list, R.id.class_session_name_adapter))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.class_session_search).visibility)
        activity.findViewById<EditText>(R.id.class_session_search).setText("Zzz")
        TestHost.idle()
        // A query with no match leaves zero rows.
        assertEquals(0, ClassScreens.count(activity, list))
        activity.findViewById<EditText>(R.id.class_session_search).setText("")
        TestHost.idle()

        click(rowWith(activity, list, R.id.class_session_name_adapter, "Sara").findViewById(R.id.class_session_status_adapter))
        click(rowWith(activity, list, R.id.class_session_name_adapter, "Ali").findViewById(R.id.class_session_score_adapter))
        // Three increments from an empty score give 3, which is stored as the text "3".
        repeat(3) { sheetClick(R.id.btnIncrement) }
        sheetClick(R.id.btn_action)
        // A code too long for a number leaves the dialog open, as an empty one does.
        click(rowWith(activity, list, R.id.class_session_name_adapter, "Ali").findViewById(R.id.class_session_code_adapter))
        (sheetView(R.id.edit_input) as EditText).setText("99999999999")
        sheetClick(R.id.btn_action)
        sheetClick(R.id.btn_cancel)
        // Rows of the new session are keyed by link id. The key check proves that every link of
        // the class has a row and that no row belongs to another link.
        val rows = ClassScreens.sessions(db).filter { it.sessionId == 2 }.associateBy { it.scId }
        assertEquals(links.toSet(), rows.keys)
        // Only the first student's status became true, and only the second student's score is 3.
        // So the refused code and the cancelled dialog changed no row.
        assertEquals(links.map { it == links[0] }, links.map { rows.getValue(it).status })
        assertEquals(links.map { if (it == links[1]) "3" else "" }, links.map { rows.getValue(it).score })
        assertEquals("3", rowWith(activity, list, R.id.class_session_name_adapter, "Ali")
            .findViewById<TextView>(R.id.class_session_score_adapter).text.toString())

        // Sara's notes: add, edit, delete.
        click(rowWith(activity, list, R.id.class_session_name_adapter, "Sara").findViewById(R.id.class_session_show_description_adapter))
        assertEquals(R.id.studentDescriptionFragment, nav(activity).currentDestination?.id)
        ClassScreens.toolbarAction(activity, R.id.menu_add)
        (sheetView(R.id.edit_input) as EditText).setText("Late today")
        sheetClick(R.id.btn_action)
        val notes = R.id.student_description_recycler
        assertEquals(listOf("Late today"), texts(activity, notes, R.id.description_text_adapter))
        click(ClassScreens.row(activity, notes, 0).findViewById(R.id.description_edit_adapter))
        (sheetView(R.id.edit_input) as EditText).setText("Came late")
        sheetClick(R.id.btn_action)
        // Editing replaces the note's text in place: there is still one stored row, and it is
        // still linked to the first student.
        assertEquals(listOf(links[0] to "Came late"), runBlocking { db.studentClassDescriptionDao().getAll() }.map { it.scId to it.text })
        assertEquals(listOf("Came late"), texts(activity, notes, R.id.description_text_adapter))
        click(ClassScreens.row(activity, notes, 0).findViewById(R.id.description_delete_adapter))
        sheetClick(R.id.btn_action)
        assertEquals(0, runBlocking { db.studentClassDescriptionDao().getAll() }.size)
        assertEquals(0, ClassScreens.count(activity, notes))

        // Back on the session, one collector feeds its list.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle()
        // Returning to the session must not add a second collector to the session flow.
        assertEquals(1, ClassScreens.viewModel<SessionViewModel>(activity)._allStudentSession.subscriptionCount.value)
        db.close()
    }
}
