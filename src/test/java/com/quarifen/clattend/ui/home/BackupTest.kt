/*
 * Robolectric tests of the backup screen in HomeActivity, using the database from
 * AppModule.provideDatabase. makeData fills one linked row per table, and tapBackUp names and
 * writes a backup through the screen's dialog. backupRows lays out the list so its rows exist, and
 * restore clicks a listed row. The tests check that a restore brings back cleared or deleted data,
 * and that it links a class to a student entered again under a new row id. They also check that an
 * empty database yields no backup, and that a backup made under one account's key is not restored
 * after another account's data is stored.
 */
package com.quarifen.clattend.ui.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.database.AppDatabase
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.hilt.modules.AppModule
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * The tests insert and read rows through this handle directly, alongside the screen.
     */
    private val db: AppDatabase = AppModule.provideDatabase(RuntimeEnvironment.getApplication())

    /**
     * Runs a suspend block on Dispatchers.IO and blocks the test thread until it returns, so the
     * DAO calls finish before the next step.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun openBackup(): HomeActivity {
        // navigate runs after setup, so the backup screen is pushed on top of the start
        // destination.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .navController.navigate(R.id.backupFragment)
        TestHost.idle()
        return activity
    }

    private fun backupRows(activity: HomeActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.backup_recycler).apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /**
     * Each returned row id is converted to Int and passed to the next insert, so every row hangs
     * off one class and one student.
     */
    private fun makeData() = io {
        val classId = db.classesDao().insert(ClassesEntity(0, "Math", 7, "08:00", "09:30", "1404/07/01", "1404/10/30", "School", "12", 1, true)).toInt()
        db.weekDayDao().insert(WeekDayEntity(0, classId, 2))
        db.classDescriptionDao().insert(ClassDescriptionEntity(0, classId, "Bring rulers", "08:00", "1404/07/01"))
        val studentId = db.studentDao().insert(StudentsEntity(0, 1001, "Ali", "Rezaei")).toInt()
        val scId = db.studentClassDao().insert(StudentClassEntity(0, classId, studentId, "08:00", "1404/07/01")).toInt()
        // The session row points at the student-class link scId, not at the student itself.
        db.classSessionDao().insert(ClassSessionEntity(0, 1, scId, true, "18", "08:00", "1404/07/01"))
        db.studentClassDescriptionDao().insert(StudentClassDescriptionEntity(0, scId, "Good work", "08:00", "1404/07/01"))
    }

    private fun tapBackUp(activity: HomeActivity, name: String) {
        activity.findViewById<View>(R.id.backup_data).performClick()
        // The name dialog is taken as the latest dialog shown, so it has to be the one opened by
        // the click above.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_input).setText(name)
        dialog.findViewById<View>(R.id.btn_action).performClick()
        TestHost.idle(2000)
    }

    /** Backs up through the screen's button and name dialog; returns the listed backup's row. */
    private fun backUp(activity: HomeActivity, name: String): View {
        tapBackUp(activity, name)
        val rows = backupRows(activity)
        // Exactly one backup may be listed, so the returned row is the one just made.
        assertEquals(1, rows.adapter!!.itemCount)
        return rows.getChildAt(0)
    }

    private fun restore(row: View) {
        row.findViewById<View>(R.id.backup_layout).performClick()
        TestHost.idle(2000)
    }

    @Test
    fun aBackupIsWrittenListedAndRestoresDeletedData() {
        TestHost.signedIn()
        makeData()
        val activity = openBackup()

        val row = backUp(activity, "term1")
        assertEquals("term1", row.findViewById<TextView>(R.id.backup_name).text.toString())
        // The shown date is today's date converted with DateTimeHelper.gregorianToJalali, so the
        // expectation follows the day the test runs.
        assertEquals(DateTimeHelper.gregorianToJalali(DateTimeHelper.getCurrentDate()), row.findViewById<TextView>(R.id.backup_date).text.toString())

        // Every table is emptied, so everything checked below must come from the backup.
        io { db.clearAllTables() }
        restore(row)

        assertEquals(activity.getString(R.string.dialog_backup_complete), ShadowToast.getTextOfLatestToast())
        io {
            assertEquals(listOf("Math"), db.classesDao().getAll().map { it.name })
            assertEquals(listOf("Ali"), db.studentDao().getAll().map { it.name })
            assertEquals(listOf("18"), db.classSessionDao().getAll().map { it.score })
            assertEquals(listOf("Bring rulers"), db.classDescriptionDao().getAll().map { it.text })
            assertEquals(listOf("Good work"), db.studentClassDescriptionDao().getAll().map { it.text })
            assertEquals(1, db.weekDayDao().getAll().size)
        }

        // Restored over the same student entered again (a new row id): the class links that row.
        io { db.clearAllTables(); db.studentDao().insert(StudentsEntity(0, 1001, "Ali", "Rezaei")) }
        restore(row)
        // single() fails unless the restore left exactly one class.
        io { assertEquals(listOf("Ali"), db.studentDao().getStudentsInClassByClassId(db.classesDao().getAll().single().id).map { it.name }) }
    }

    @Test
    fun nothingIsBackedUpFromAnEmptyDatabaseAndABackupOpensOnlyUnderItsAccountsKey() {
        TestHost.signedIn()
        val activity = openBackup()
        // makeData has not run yet, so this backup must be refused with the database-information
        // message and leave the list empty.
        tapBackUp(activity, "empty")
        assertEquals(activity.getString(R.string.backup_error_database_information), ShadowToast.getTextOfLatestToast())
        assertEquals(0, backupRows(activity).adapter!!.itemCount)

        makeData()
        val row = backUp(activity, "term1")

        // The class alone was deleted: restoring brings it back beside the same, single student.
        io { db.classesDao().getAll().forEach { db.classesDao().delete(it) } }
        restore(row)
        io {
            assertEquals(listOf("Math"), db.classesDao().getAll().map { it.name })
            assertEquals(listOf("Ali"), db.studentDao().getAll().map { it.name })
        }

        // Another account's key does not open it.
        io { db.clearAllTables() }
        // Stores user data whose fifth field, the key, differs from the signed-in account's before
        // restoring the same row.
        SharedRepository(RuntimeEnvironment.getApplication())
            .setUserData(ResponseUserData("Reza", "Karimi", "reza@school.test", true, "key-2", 0, "2026-01-01T10:00:00"))
        restore(row)
        // Only the completion toast is ruled out; any other message passes, as long as both tables
        // stay empty.
        assertNotEquals(activity.getString(R.string.dialog_backup_complete), ShadowToast.getTextOfLatestToast())
        io { assertEquals(0, db.classesDao().getAll().size + db.studentDao().getAll().size) }
    }
}
