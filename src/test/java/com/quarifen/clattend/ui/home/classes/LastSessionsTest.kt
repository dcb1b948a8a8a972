/*
 * Seeds two sessions of one class and works the Last sessions list opened from the class menu.
 * Each session appears once although it is stored as one row per student. One session reopens on
 * the session screen with its stored marks, and another is deleted after confirmation. After
 * returning from the session screen, the test also checks that the view model's flow of last
 * sessions has a single subscriber.
 */
package com.quarifen.clattend.ui.home.classes

import android.widget.CheckBox
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.nav
import com.quarifen.clattend.ui.home.classes.ClassScreens.rowWith
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import com.quarifen.clattend.viewmodels.SessionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: each session of the class once in Last sessions; one reopened with its marks, one deleted. */
@RunWith(RobolectricTestRunner::class)
class LastSessionsTest {
    @Test
    fun sessionsAreListedOnceReopenedAndDeleted() {
        val db = ClassScreens.db()
        val (_, links) = ClassScreens.seedClass(db, "Math", listOf(today), "Sara Ahmadi", "Ali Karimi", "Reza Moradi")
        // Session 1 stores Sara present with score 15, Ali absent and Reza present; session 2
        // stores all three absent.
        ClassScreens.seedSession(db, 1, "08:00", mapOf(links[0] to (true to "15"), links[1] to (false to ""), links[2] to (true to "")))
        ClassScreens.seedSession(db, 2, "10:00", links.associateWith { false to "" })
        val activity = ClassScreens.startHome()

        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_last_sessions)
        val list = R.id.class_last_session_recycler
        assertEquals(listOf("08:00", "10:00"), texts(activity, list, R.id.last_session_time).sorted())

        click(rowWith(activity, list, R.id.last_session_time, "08:00").findViewById(R.id.last_session_show))
        assertEquals(R.id.classSessionFragment, nav(activity).currentDestination?.id)
        val session = R.id.class_session_recycler
        val sara = rowWith(activity, session, R.id.class_session_name_adapter, "Sara")
        assertEquals(true, sara.findViewById<CheckBox>(R.id.class_session_status_adapter).isChecked)
        assertEquals("15", sara.findViewById<TextView>(R.id.class_session_score_adapter).text.toString())
        assertEquals(false, rowWith(activity, session, R.id.class_session_name_adapter, "Ali")
            .findViewById<CheckBox>(R.id.class_session_status_adapter).isChecked)
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle()
        // There is exactly one collector after going back, so opening a session and returning does
        // not leave an extra subscription behind.
        assertEquals(1, ClassScreens.viewModel<SessionViewModel>(activity)._allLastClassSessions.subscriptionCount.value)

        click(rowWith(activity, list, R.id.last_session_time, "10:00").findViewById(R.id.last_session_delete))
        ClassScreens.sheetClick(R.id.btn_action)
        assertEquals(listOf("08:00"), texts(activity, list, R.id.last_session_time))
        // Three stored rows remain, one per student, all of them from session 1.
        assertEquals(listOf(1, 1, 1), ClassScreens.sessions(db).map { it.sessionId })
        db.close()
    }
}
