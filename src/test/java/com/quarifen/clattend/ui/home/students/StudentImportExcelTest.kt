/*
 * Writes three small workbooks into the app's import directory, opens the student import screen
 * from the students tab's toolbar, picks one file and answers its dialog. The dialog text lists
 * the rows it will store, then any refused rows after a heading taken from a string resource, or
 * else an empty-list message. Its action button either saves or, for an empty workbook, reads
 * Cancel. After saving, the stored student codes are read back through studentDao.
 */
package com.quarifen.clattend.ui.home.students

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.hilt.modules.AppModule
import com.quarifen.clattend.utils.FileManager
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StudentImportExcelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppModule.provideDatabase(app)

    /**
     * Row 0 is always the code, name, family header. Each data row keeps its index even when an
     * empty list leaves it unwritten, so good.xlsx has rows 1 and 3 with a gap at 2.
     */
    private fun workbook(name: String, vararg rows: List<String>) {
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet()
            (listOf(listOf("code", "name", "family")) + rows).forEachIndexed { r, cells ->
                if (cells.isEmpty()) return@forEachIndexed // a row never written
                val row = sheet.createRow(r)
                cells.forEachIndexed { c, value -> row.createCell(c).setCellValue(value) }
            }
            // The import list shows this name without the .xlsx extension, as the assertion in
            // importFile expects.
            File(FileManager(app).importDirectory, "$name.xlsx").outputStream().use { book.write(it) }
        }
    }

    /** Opens the import screen from the students menu, taps the file, and returns the dialog's texts. */
    private fun importFile(name: String): Pair<String, Button> {
        TestHost.signedIn()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.studentFragment
        TestHost.idle()
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.student_excel, 0)
        TestHost.idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.student_import_excel_recycler)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        // The import screen must list exactly the three files written by files().
        assertEquals(listOf("empty", "good", "wrong"), rows.map { it.findViewById<TextView>(R.id.backup_name).text.toString() }.sorted())
        rows.first { it.findViewById<TextView>(R.id.backup_name).text == name }.performClick()
        TestHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(R.id.txt_content).text.toString() to dialog.findViewById(R.id.btn_action)
    }

    private fun files() {
        workbook("good", listOf("201", "Nima", "Rahimi"), listOf(), listOf("202", "Mina", "Sadeghi"))
        workbook("wrong", listOf("101", "Sara", "Ahmadi"), listOf("301", "Leila", "Moradi"))
        workbook("empty")
    }

    @Test
    fun theRowsOfAWorkbookAreImported() = runBlocking {
        files()
        val (body, save) = importFile("good")
        assertTrue(body, body.contains("201-Nima Rahimi") && body.contains("202-Mina Sadeghi"))
        save.performClick()
        TestHost.idle()
        // Both data rows are stored, although a blank row separates them.
        assertEquals(listOf(201, 202), db.studentDao().getAll().map { it.studentId }.sorted())
    }

    @Test
    fun studentsAlreadyStoredAreRefusedAndAnEmptyWorkbookImportsNothing() = runBlocking {
        files()
        db.studentDao().insert(StudentsEntity(0, 101, "Sara", "Ahmadi"))
        val (body, save) = importFile("wrong")
        // The heading, formatted with an empty argument and trimmed, splits the text into valid
        // rows before it and refused rows after it; the destructuring throws if the heading is
        // absent.
        val (valid, wrong) = body.split(app.getString(R.string.student_import_dialog_wrong_list, "").trim())
        assertTrue(body, valid.contains("301-Leila Moradi") && !valid.contains("101-"))
        assertTrue(body, wrong.contains("101-Sara Ahmadi"))
        save.performClick()
        TestHost.idle()
        // Only 301 was added; 101 was already stored.
        assertEquals(listOf(101, 301), db.studentDao().getAll().map { it.studentId }.sorted())

        // A second activity is started over the same three files.
        val (emptyBody, cancel) = importFile("empty")
        assertTrue(emptyBody, emptyBody.contains(app.getString(R.string.student_import_dialog_empty_list)))
        assertEquals(app.getString(R.string.dialog_cancel), cancel.text.toString())
    }
}
