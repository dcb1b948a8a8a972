/*
 * Seeds a class of three students with two sessions, opens the absent table from the class's
 * statistic menu, and checks both the on-screen grid and the workbook that the download button
 * writes. The grid is read from the TableLayout and reduced to "name present/total" strings, so
 * one assertion covers names, row order and checkbox states together. The export is then awaited
 * through its toast and reopened with Apache POI to compare the Total Present column against the
 * same counts.
 */
package com.quarifen.clattend.ui.home.classes

import android.os.Environment
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import java.io.File
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 16: the attendance table of students x sessions, exported to an .xlsx in the Export folder. */
@RunWith(RobolectricTestRunner::class)
class ClassTableTest {
    @Test
    fun theTableShowsEachSessionOnceAndIsExportedToExcel() {
        val db = ClassScreens.db()
        val (_, links) = ClassScreens.seedClass(db, "Math", listOf(today), "Sara Ahmadi", "Ali Karimi", "Reza Moradi")
        // Session 1 marks Sara present with score 15, Ali absent and Reza present; session 2 keeps
        // only Sara present, so the expected totals are Sara 2, Ali 0 and Reza 1.
        ClassScreens.seedSession(db, 1, "08:00", mapOf(links[0] to (true to "15"), links[1] to (false to ""), links[2] to (true to "")))
        ClassScreens.seedSession(db, 2, "10:00", mapOf(links[0] to (true to ""), links[1] to (false to ""), links[2] to (false to "")))
        db.close()
        val activity = ClassScreens.startHome()
        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_statistic)
        ClassScreens.sheetClick(R.id.dialog_class_menu_statistic_absent_table)

        // Header, then one row per student (each followed by a divider): name and a checkbox per session.
        val table = activity.findViewById<TableLayout>(R.id.tableLayout)
        // Starting at index 1 skips the header, and the safe cast drops every child that is not a
        // TableRow, such as the dividers.
        val shown = (1 until table.childCount).mapNotNull { table.getChildAt(it) as? TableRow }.map { row ->
            val cells = (1 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0) as CheckBox }
            "${(row.getChildAt(0) as TextView).text} ${cells.count { it.isChecked }}/${cells.size}"
        }
        assertEquals(listOf("Sara Ahmadi 2/2", "Ali Karimi 0/2", "Reza Moradi 1/2"), shown)

        click(activity.findViewById(R.id.download))
        // The export finishes asynchronously: the loop idles until a toast appears, at most 20
        // times, and the assertion below fails if none came.
        repeat(20) { if (ShadowToast.getTextOfLatestToast() == null) TestHost.idle() }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Clattend/Export")
        // single demands exactly one .xlsx in the folder, so any second workbook there would fail
        // the test.
        val file = folder.listFiles()!!.single { it.extension == "xlsx" }
        assertEquals("Excel file saved: ${file.name}", ShadowToast.getTextOfLatestToast())
        WorkbookFactory.create(file).use { workbook ->
            val sheet = workbook.getSheetAt(0)
            assertEquals("Student Name", sheet.getRow(0).getCell(0).stringCellValue)
            assertEquals("Total Present", sheet.getRow(0).getCell(3).stringCellValue)
            val totals = (1..3).map { sheet.getRow(it).getCell(0).stringCellValue to sheet.getRow(it).getCell(3).numericCellValue.toInt() }
            assertEquals(listOf("Sara Ahmadi" to 2, "Ali Karimi" to 0, "Reza Moradi" to 1), totals)
        }
    }
}
