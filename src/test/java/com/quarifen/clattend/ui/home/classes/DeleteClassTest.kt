/*
 * Deletes the Math class through its menu and confirmation button, then checks the list and each
 * table directly. Math has two students and one session, while Art has one student, so each
 * remaining count can be traced to Art alone.
 */
package com.quarifen.clattend.ui.home.classes

import com.quarifen.clattend.R
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: a class deleted from its menu leaves the list with all its data; its students stay. */
@RunWith(RobolectricTestRunner::class)
class DeleteClassTest {
    @Test
    fun aConfirmedDeleteRemovesTheClassAndItsData() {
        val db = ClassScreens.db()
        val (_, links) = ClassScreens.seedClass(db, "Math", listOf(today), "Sara Ahmadi", "Ali Karimi")
        ClassScreens.seedClass(db, "Art", listOf(today), "Reza Moradi")
        ClassScreens.seedSession(db, 1, "08:00", links.associateWith { true to "" })
        val activity = ClassScreens.startHome()

        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_delete)
        ClassScreens.sheetClick(R.id.btn_action)

        assertEquals(listOf("Art"), texts(activity, R.id.recycler_class, R.id.class_name_adapter))
        // The DAO calls run on Dispatchers.IO inside runBlocking, so the assertions wait for their
        // results.
        runBlocking(Dispatchers.IO) {
            assertEquals(listOf("Art"), db.classesDao().getAll().map { it.name })
            // One week day row, one student link and no session rows remain, all of them Art's,
            // while all three students survive.
            assertEquals(1, db.weekDayDao().getAll().size)
            assertEquals(1, db.studentClassDao().getAll().size)
            assertEquals(0, db.classSessionDao().getAll().size)
            assertEquals(3, db.studentDao().getAll().size)
        }
        db.close()
    }
}
