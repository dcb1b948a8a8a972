/*
 * Builds a three-sheet attendance workbook with Apache POI from student and session lists, and
 * reads student records back from a spreadsheet's first sheet. On export, exportAttendanceToExcel
 * creates one in-memory workbook and passes it through the attendance, scores and summary builders
 * in that order. Each builder sorts the sessions newest first with convertToDate and styles its
 * cells through the create*Style helpers. The workbook is then handed to FileManager, closed, and
 * the outcome is reported through the callback. On import, readStudentsFromExcel turns columns 0
 * to 2 of each data row into StudentsEntity objects via getCellValueAsString and wraps them in an
 * ExcelReadResult.
 */
package com.quarifen.clattend.utils

import android.app.Application
import android.content.res.Resources
import com.quarifen.clattend.R
import com.quarifen.clattend.database.ExcelReadResult
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.models.tableModels.SessionData
import com.quarifen.clattend.models.tableModels.StudentData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * The only fields are the logger and fileManager, and every workbook lives in method locals, so
 * one shared instance can serve repeated exports and imports.
 */
@Singleton
class ExcelUtil @Inject constructor(
    application: Application,
    val fileManager: FileManager
) {
    /**
     * Used only by the import path, to report rows that are imported with a blank code, name or
     * family cell.
     */
    private val log = LogApp("ExcelUtil")
    /**
     * Does all its work, including the file save, on the calling thread. The callback gets (true,
     * fileName) on success or (false, error message) on failure. The default name embeds the
     * current millisecond time, so calls that rely on it get distinct names unless two fall in the
     * same millisecond.
     */
    fun exportAttendanceToExcel(
        students: List<StudentData>,
        sessions: List<SessionData>,
        fileName: String = "attendance_report_${System.currentTimeMillis()}.xlsx",
        callback: (Boolean, String) -> Unit
    ) {
        // XSSFWorkbook writes the .xlsx format, which matches the default file extension.
        val workbook: Workbook = XSSFWorkbook()
        try {

            // Create sheets
            createAttendanceSheet(workbook, students, sessions)
            // Sheet tabs appear in creation order, so attendance is first, scores second and the
            // summary last.
            createScoresSheet(workbook, students, sessions)
            createSummarySheet(workbook, students, sessions)
            // Saving must happen before close, because close releases the workbook's resources.
            saveWorkbook(workbook, fileName)

            workbook.close()
            callback(true, fileName)
        } catch (e: Exception) {
            e.printStackTrace()

            workbook.close()
            // A null exception message is sent as the text "null", because toString is called on a
            // nullable String.
            callback(false, e.message.toString())
        }
    }

    private fun createAttendanceSheet(
        workbook: Workbook,
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        val sheet = workbook.createSheet("حضور و غیاب")

        // Create styles
        val headerStyle = createHeaderStyle(workbook)
        // Styles are created per sheet, so each sheet gets its own CellStyle and Font objects
        // within the workbook.
        val presentStyle = createPresentStyle(workbook)
        val absentStyle = createAbsentStyle(workbook)
        val normalStyle = createNormalStyle(workbook)

        // Sort sessions by date (descending)
        val sortedSessions = sessions.sortedByDescending { convertToDate(it.date) }

        // Header Row
        val headerRow = sheet.createRow(0)
        headerRow.createCell(0).apply {
            setCellValue("Student Name")
            cellStyle = headerStyle
        }

        // Date columns
        sortedSessions.forEachIndexed { index, session ->
            headerRow.createCell(index + 1).apply {
                setCellValue(session.date)
                cellStyle = headerStyle
            }
        }

        // Total Present column
        headerRow.createCell(sortedSessions.size + 1).apply {
            setCellValue("Total Present")
            cellStyle = headerStyle
        }

        // Data Rows
        students.forEachIndexed { studentIndex, student ->
            val row = sheet.createRow(studentIndex + 1)
            row.createCell(0).apply {
                setCellValue(student.name)
                cellStyle = normalStyle
            }

            var totalPresent = 0
            sortedSessions.forEachIndexed { sessionIndex, session ->
                val attendance = session.studentsAttendance[student.id]
                val cell = row.createCell(sessionIndex + 1)

                // Only a present entry adds to totalPresent. An absent entry shows ✗ and a missing
                // one shows -, and both use the absent colours, so the symbol is the only thing
                // that tells them apart.
                if (attendance != null) {
                    if (attendance.isPresent) {
                        cell.setCellValue("✓")
                        cell.cellStyle = presentStyle
                        totalPresent++
                    } else {
                        cell.setCellValue("✗")
                        cell.cellStyle = absentStyle
                    }
                } else {
                    cell.setCellValue("-")
                    cell.cellStyle = absentStyle
                }
            }

            // Total Present
            row.createCell(sortedSessions.size + 1).apply {
                // Stored as a number rather than text, so the spreadsheet can sum or sort the
                // column.
                setCellValue(totalPresent.toDouble())
                cellStyle = normalStyle
            }
        }

        // Column widths
        setAttendanceColumnWidths(sheet, students, sortedSessions)
    }


    private fun createScoresSheet(
        workbook: Workbook,
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        val sheet = workbook.createSheet("نمرات")

        // Create styles
        val headerStyle = createHeaderStyle(workbook)
        val scoreStyle = createScoreStyle(workbook)
        val normalStyle = createNormalStyle(workbook)
        val highScoreStyle = createHighScoreStyle(workbook)
        val lowScoreStyle = createLowScoreStyle(workbook)

        // Sort sessions
        val sortedSessions = sessions.sortedByDescending { convertToDate(it.date) }

        // Header Row
        val headerRow = sheet.createRow(0)
        headerRow.createCell(0).apply {
            setCellValue("Student Name")
            cellStyle = headerStyle
        }

        sortedSessions.forEachIndexed { index, session ->
            headerRow.createCell(index + 1).apply {
                setCellValue(session.date)
                cellStyle = headerStyle
            }
        }

        // Average Score column
        headerRow.createCell(sortedSessions.size + 1).apply {
            setCellValue("Average Score")
            cellStyle = headerStyle
        }

        // Total Score column
        headerRow.createCell(sortedSessions.size + 2).apply {
            setCellValue("Total Score")
            cellStyle = headerStyle
        }

        // Data Rows
        students.forEachIndexed { studentIndex, student ->
            val row = sheet.createRow(studentIndex + 1)
            row.createCell(0).apply {
                setCellValue(student.name)
                cellStyle = normalStyle
            }

            var totalScore = 0
            var validScores = 0

            sortedSessions.forEachIndexed { sessionIndex, session ->
                val attendance = session.studentsAttendance[student.id]
                val cell = row.createCell(sessionIndex + 1)

                // A score counts only when the student is marked present; an absent entry's score
                // is ignored and shown as -.
                if (attendance != null && attendance.isPresent) {
                    val score = attendance.score
                    cell.setCellValue(score.toDouble())
                    totalScore += score
                    validScores++

                    // Color coding based on score
                    when {
                        score >= 18 -> cell.cellStyle = highScoreStyle
                        score <= 10 -> cell.cellStyle = lowScoreStyle
                        else -> cell.cellStyle = scoreStyle
                    }
                } else {
                    cell.setCellValue("-")
                    cell.cellStyle = scoreStyle
                }
            }

            // Average Score
            val average = if (validScores > 0) totalScore.toDouble() / validScores else 0.0
            row.createCell(sortedSessions.size + 1).apply {
                // Written as text formatted with two decimals, for example "18.50". Locale.US
                // keeps a period as the decimal separator whatever the device locale is.
                setCellValue("%.2f".format(Locale.US, average))
                cellStyle = normalStyle
            }

            // Total Score
            row.createCell(sortedSessions.size + 2).apply {
                setCellValue(totalScore.toDouble())
                cellStyle = normalStyle
            }
        }

        // Column widths
        setScoresColumnWidths(sheet, students, sortedSessions)
    }

    private fun createSummarySheet(
        workbook: Workbook,
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        val sheet = workbook.createSheet("خلاصه آمار")

        val headerStyle = createHeaderStyle(workbook)
        val normalStyle = createNormalStyle(workbook)
        val titleStyle = createTitleStyle(workbook)

        // Sort sessions
        val sortedSessions = sessions.sortedByDescending { convertToDate(it.date) }

        // The post-increments set the layout: title in row 0, blank row 1, Statistics header in
        // row 2, counts in rows 3 and 4, blank row 5, average header in row 6 and Overall Average
        // in row 7.
        var rowIndex = 0

        // Title
        val titleRow = sheet.createRow(rowIndex++)
        titleRow.createCell(0).apply {
            setCellValue("Attendance Summary Report")
            cellStyle = titleStyle
        }

        rowIndex++ // Empty row

        // Class Statistics
        val statsHeaderRow = sheet.createRow(rowIndex++)
        statsHeaderRow.createCell(0).apply {
            setCellValue("Statistics")
            cellStyle = headerStyle
        }

        val totalStudents = students.size
        val totalSessions = sortedSessions.size

        sheet.createRow(rowIndex++).apply {
            createCell(0).apply {
                setCellValue("Total Students:")
                cellStyle = normalStyle
            }
            createCell(1).apply {
                setCellValue(totalStudents.toDouble())
                cellStyle = normalStyle
            }
        }

        sheet.createRow(rowIndex++).apply {
            createCell(0).apply {
                setCellValue("Total Sessions:")
                cellStyle = normalStyle
            }
            createCell(1).apply {
                setCellValue(totalSessions.toDouble())
                cellStyle = normalStyle
            }
        }

        rowIndex++ // Empty row

        // Class Performance
        val perfHeaderRow = sheet.createRow(rowIndex++)
        perfHeaderRow.createCell(0).apply {
            setCellValue("Class Average Score")
            cellStyle = headerStyle
        }

        // Calculate class average
        var totalClassScore = 0
        var totalValidScores = 0

        students.forEach { student ->
            sortedSessions.forEach { session ->
                val attendance = session.studentsAttendance[student.id]
                if (attendance != null && attendance.isPresent) {
                    totalClassScore += attendance.score
                    totalValidScores++
                }
            }
        }

        val classAverage = if (totalValidScores > 0) {
            totalClassScore.toDouble() / totalValidScores
        } else {
            0.0
        }

        sheet.createRow(rowIndex++).apply {
            createCell(0).apply {
                setCellValue("Overall Average:")
                cellStyle = normalStyle
            }
            createCell(1).apply {
                setCellValue("%.2f".format(Locale.US, classAverage))
                cellStyle = normalStyle
            }
        }

        // Only columns 0 and 1 hold data on this sheet, so only those two are widened.
        sheet.setColumnWidth(0, 20 * 256)
        sheet.setColumnWidth(1, 15 * 256)
    }

    private fun setAttendanceColumnWidths(
        sheet: Sheet,
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        // POI measures column width in 1/256 of a character, so 20 * 256 is about 20 characters
        // for the name column.
        sheet.setColumnWidth(0, 20 * 256)

        repeat(sessions.size) {
            sheet.setColumnWidth(it + 1, 15 * 256)
        }

        // The total-present column sits just after the last date column, at index sessions.size +
        // 1.
        sheet.setColumnWidth(sessions.size + 1, 12 * 256)
    }

    private fun setScoresColumnWidths(
        sheet: Sheet,
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        sheet.setColumnWidth(0, 20 * 256)

        repeat(sessions.size) {
            sheet.setColumnWidth(it + 1, 12 * 256)
        }

        // These two widths cover the average and total columns that follow the session columns.
        sheet.setColumnWidth(sessions.size + 1, 15 * 256)
        sheet.setColumnWidth(sessions.size + 2, 15 * 256)
    }

    // Style creation methods
    private fun createHeaderStyle(workbook: Workbook): CellStyle {
        // Header cells have white bold text on a solid light-blue fill. Text wraps so that long
        // date strings stay within the 15- or 12-character columns.
        return workbook.createCellStyle().apply {
            fillForegroundColor = IndexedColors.LIGHT_BLUE.index
            fillPattern = FillPatternType.SOLID_FOREGROUND

            val font = workbook.createFont().apply {
                bold = true
                color = IndexedColors.WHITE.index
                fontHeightInPoints = 12
            }
            setFont(font)

            alignment = HorizontalAlignment.CENTER
            wrapText = true
            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN
        }
    }

    /**
     * Green fill with dark-green bold text marks a present (✓) cell on the attendance sheet.
     */
    private fun createPresentStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            fillForegroundColor = IndexedColors.LIGHT_GREEN.index
            fillPattern = FillPatternType.SOLID_FOREGROUND
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                color = IndexedColors.DARK_GREEN.index
                bold = true
                fontHeightInPoints = 12
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN
        }
    }

    /**
     * Orange fill with red bold text marks both absent (✗) and unrecorded (-) cells on the
     * attendance sheet.
     */
    private fun createAbsentStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            fillForegroundColor = IndexedColors.LIGHT_ORANGE.index
            fillPattern = FillPatternType.SOLID_FOREGROUND
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                color = IndexedColors.RED.index
                bold = true
                fontHeightInPoints = 12
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN
        }
    }

    /**
     * Plain centred and bordered cells are used for names, totals, averages and summary values.
     */
    private fun createNormalStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                fontHeightInPoints = 11
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN
        }
    }

    /**
     * Format "0" shows numeric scores with no decimal places; text cells such as "-" are
     * unaffected.
     */
    private fun createScoreStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                fontHeightInPoints = 11
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN

            dataFormat = workbook.createDataFormat().getFormat("0")
        }
    }

    /**
     * Same colours as the present style, but at 11 points and with the "0" number format, for
     * scores of 18 and above.
     */
    private fun createHighScoreStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            fillForegroundColor = IndexedColors.LIGHT_GREEN.index
            fillPattern = FillPatternType.SOLID_FOREGROUND
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                color = IndexedColors.DARK_GREEN.index
                bold = true
                fontHeightInPoints = 11
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN

            dataFormat = workbook.createDataFormat().getFormat("0")
        }
    }

    /**
     * Same colours as the absent style, at 11 points and with the "0" number format, for scores of
     * 10 and below.
     */
    private fun createLowScoreStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            fillForegroundColor = IndexedColors.LIGHT_ORANGE.index
            fillPattern = FillPatternType.SOLID_FOREGROUND
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                color = IndexedColors.RED.index
                bold = true
                fontHeightInPoints = 11
            }
            setFont(font)

            borderTop = BorderStyle.THIN
            borderBottom = BorderStyle.THIN
            borderLeft = BorderStyle.THIN
            borderRight = BorderStyle.THIN

            dataFormat = workbook.createDataFormat().getFormat("0")
        }
    }

    /**
     * Title style uses 16-point bold text with no border or fill, for the summary heading only.
     */
    private fun createTitleStyle(workbook: Workbook): CellStyle {
        return workbook.createCellStyle().apply {
            alignment = HorizontalAlignment.CENTER

            val font = workbook.createFont().apply {
                bold = true
                fontHeightInPoints = 16
            }
            setFont(font)
        }
    }

    /**
     * Tries each pattern in turn and returns the first successful parse. Parse exceptions are
     * swallowed, and null is returned when none match. New formatter instances are built on every
     * call, so no SimpleDateFormat object is shared between calls or threads.
     */
    private fun convertToDate(dateStr: String): Date? {
        val formatters = listOf(
            SimpleDateFormat("yyyy/MM/dd", Locale.US),
            SimpleDateFormat("yyyy/M/d", Locale.US),
            SimpleDateFormat("yyyy/MM/dd", Locale.US),
            SimpleDateFormat("yyyy/M/d", Locale.US)
        )

        for (formatter in formatters) {
            try {
                return formatter.parse(dateStr)
            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * The only place where export output leaves memory; how and where the file is written is left
     * to FileManager.
     */
    private fun saveWorkbook(workbook: Workbook, fileName: String) {
        fileManager.saveExcel(fileName, workbook)
    }
    /**
     * Existence and readability are checked first, and each failure returns a localized message
     * with the file name. Any exception while opening or scanning becomes a failure result whose
     * message embeds the exception text. Columns are read as 0 = code, 1 = name, 2 = family.
     */
    fun readStudentsFromExcel(file: File, resources: Resources): ExcelReadResult {
        try {
            // Validate file
            if (!file.exists()) {
                return ExcelReadResult(
                    success = false,
                    errorMessage = resources.getString(R.string.excel_error_not_exist, file.name),
                    fileName = file.name
                )
            }

            if (!file.canRead()) {
                return ExcelReadResult(
                    success = false,
                    errorMessage = resources.getString(R.string.excel_error_not_read, file.name),
                    fileName = file.name
                )
            }

            // Open workbook
            val workbook: Workbook = WorkbookFactory.create(file)
            // Only the first sheet is read; any other sheets are ignored.
            val sheet = workbook.getSheetAt(0) // Use first sheet
            val students = mutableListOf<StudentsEntity>()

            // Starts at 1 to skip the header row. When lastRowNum is below 1, the range is empty
            // and no students are returned.
            for (rowIndex in 1..sheet.lastRowNum) {
                val row = sheet.getRow(rowIndex) ?: continue

                // Skip if all main cells are empty
                if (row.getCell(0) == null && row.getCell(1) == null && row.getCell(2) == null) {
                    continue
                }

                // Read cells as strings
                val codeValue = getCellValueAsString(row.getCell(0))
                val nameValue = getCellValueAsString(row.getCell(1))
                val familyValue = getCellValueAsString(row.getCell(2))

                // Skip row if all cells are blank
                if (codeValue.isBlank() && nameValue.isBlank() && familyValue.isBlank()) {
                    continue
                }

                // Log rows with missing data
                if (codeValue.isBlank() || nameValue.isBlank() || familyValue.isBlank()) {
                    log.e( "Row ${rowIndex + 1} has missing data: code='$codeValue', name='$nameValue', family='$familyValue'")
                }

                // Convert code to Int
                val code = codeValue.toIntOrNull() ?: 0

                // Create StudentsEntity
                val student = StudentsEntity(
                    0,
                    code,
                    nameValue.trim(),
                    familyValue.trim()
                )

                students.add(student)
            }

            workbook.close()

            // rowCount counts the imported students, not the rows scanned in the sheet.
            return ExcelReadResult(
                success = true,
                students = students,
                fileName = file.name,
                rowCount = students.size
            )

        } catch (e: Exception) {
            return ExcelReadResult(
                success = false,
                errorMessage = resources.getString(R.string.excel_error_reading, e.message.toString()),
                fileName = file.name
            )
        }
    }

    /**
     * Converts any cell to display text: a null cell gives "", text is trimmed, booleans give
     * "true" or "false", and unsupported types give "".
     */
    private fun getCellValueAsString(cell: Cell?): String {
        if (cell == null) return ""

        return when (cell.cellType) {
            CellType.STRING -> cell.stringCellValue?.trim() ?: ""
            CellType.NUMERIC -> {
                val numValue = cell.numericCellValue
                // Whole numbers lose their decimal part, so 42.0 becomes "42" while 42.5 stays
                // "42.5". Date-formatted cells are numeric in POI, so they come back as their
                // serial number.
                if (numValue == numValue.toLong().toDouble()) {
                    numValue.toLong().toString() // Remove decimal for whole numbers
                } else {
                    numValue.toString()
                }
            }
            CellType.BOOLEAN -> cell.booleanCellValue.toString()
            CellType.FORMULA -> {
                try {
                    // A new evaluator is created for each formula cell. Results other than string
                    // or number, such as boolean or error, give "".
                    val evaluator = cell.sheet.workbook.creationHelper.createFormulaEvaluator()
                    val evaluatedCell = evaluator.evaluate(cell)
                    when (evaluatedCell.cellType) {
                        CellType.STRING -> evaluatedCell.stringValue
                        CellType.NUMERIC -> {
                            val numValue = evaluatedCell.numberValue
                            if (numValue == numValue.toLong().toDouble()) {
                                numValue.toLong().toString()
                            } else {
                                numValue.toString()
                            }
                        }
                        else -> ""
                    }
                } catch (e: Exception) {
                    // If evaluation throws, falls back to POI's toString of the cell instead of
                    // failing the whole import.
                    cell.toString()
                }
            }
            else -> ""
        }
    }

}
