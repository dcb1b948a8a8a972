package com.quarifen.clattend.views

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.quarifen.clattend.R
import com.quarifen.clattend.models.tableModels.AttendanceStatus
import com.quarifen.clattend.models.tableModels.SessionData
import com.quarifen.clattend.models.tableModels.StudentData
import com.quarifen.clattend.utils.DateTimeHelper

/**
 * Card holding a student-by-session grid: one checkbox and one score field per cell, keyed by
 * student id and session index.
 */
class AttendanceGradeTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var tableLayout: TableLayout
    private val studentItems = mutableListOf<StudentData>()
    private val sessionItems = mutableListOf<SessionData>()
    var onDataChanged: ((Map<String, Any>) -> Unit)? = null

    // Map to store checkboxes for each student-session combination
    private val checkBoxMap = mutableMapOf<Pair<Int, Int>, CheckBox>()

    // Map to store score EditTexts for each student-session combination
    private val scoreEditTextMap = mutableMapOf<Pair<Int, Int>, EditText>()

    // Flag to track if this is viewer mode (read-only) or editable mode
    private var isViewerMode = true

    /**
     * Read by cells only as they are built, so a change shows only after the next rebuild.
     */
    private var isEnable = true

    // Table configuration constants
    private val STUDENT_NAME_WIDTH = 120 // dp
    /**
     * With 5 sessions at density 2, the table needs (120 + 5*140)*2 = 1640 px.
     */
    private val SESSION_CELL_WIDTH = 140 // dp

    init {
        initView()
    }

    val studentsList: List<StudentData>
        get() = studentItems

    val sessionsList: List<SessionData>
        get() = sessionItems

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_attendance_table, this, true)
        tableLayout = findViewById(R.id.tableLayout)

        // Configure CardView
        cardElevation = 8f
        radius = 16f
        setContentPadding(0, 0, 0, 0)
    }

    /**
     * Set viewer mode (read-only) or interactive mode
     * @param enabled true for read-only mode, false for interactive mode
     */
    fun setViewerMode(enabled: Boolean) {
        // Listeners are attached only at build time, so the rebuild below is what applies the new
        // mode.
        isViewerMode = enabled
        // Rebuild the table with new mode
        if (studentItems.isNotEmpty() && sessionItems.isNotEmpty()) {
            buildTable()
        }
    }

    /**
     * Does not rebuild; call before setData or setViewerMode for existing cells to pick it up.
     */
    fun setIsEnable(status: Boolean) {
        isEnable = status
    }

    /**
     * Set data to display in the table
     * @param students List of students
     * @param sessions List of attendance sessions with student attendance status
     */
    fun setData(
        students: List<StudentData>,
        sessions: List<SessionData>
    ) {
        // Copies the lists, but each SessionData is shared with the caller and its attendance map
        // is written to on edit.
        studentItems.clear()
        studentItems.addAll(students)
        sessionItems.clear()
        sessionItems.addAll(sessions)

        buildTable()
    }

    /**
     * Build the complete table
     */
    private fun buildTable() {
        // Old cell views are dropped together with the map entries that point to them, so lookups
        // never hit detached views.
        tableLayout.removeAllViews()
        checkBoxMap.clear()
        scoreEditTextMap.clear()

        buildHeader()
        buildStudentRows()
        setTableColumnWidths()
    }

    /**
     * Set the table width so that all columns fit
     */
    private fun setTableColumnWidths() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // Calculate total width needed
        val totalNeededWidth = (STUDENT_NAME_WIDTH * displayMetrics.density) +
                (sessionItems.size * SESSION_CELL_WIDTH * displayMetrics.density)

        // Wider than the screen only when the columns need it; otherwise the table is stretched to
        // the full screen width.
        if (totalNeededWidth > screenWidth) {
            // Widen the table to fit all columns
            tableLayout.layoutParams.width = totalNeededWidth.toInt()
        } else {
            // Fill available width
            tableLayout.layoutParams.width = screenWidth
        }

        tableLayout.requestLayout()
    }

    /**
     * Build header row with dates and student name
     */
    private fun buildHeader() {
        val headerRow = TableRow(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.header_background))
            setPadding(16, 12, 16, 12)
        }

        // Student name header
        val studentNameHeader = createHeaderTextView(context.resources.getText(R.string.student_name) as String, 1f)
        // Minimum widths keep weighted zero-width columns from shrinking below the widths used in
        // the total.
        studentNameHeader.minimumWidth = dpToPx(STUDENT_NAME_WIDTH).toInt()
        headerRow.addView(studentNameHeader)

        sessionItems.forEach { session ->
            val dateHeader = createHeaderTextView(DateTimeHelper.gregorianToJalali(session.date), 1f)
            dateHeader.minimumWidth = dpToPx(SESSION_CELL_WIDTH).toInt()
            headerRow.addView(dateHeader)
        }

        // Header must be added first so student rows follow it in the table.
        tableLayout.addView(headerRow)
        addDivider()
    }

    /**
     * Create header text view
     */
    private fun createHeaderTextView(text: String, weight: Float): TextView {
        return TextView(context).apply {
            this.text = text
            layoutParams = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                weight
            )
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(8, 8, 8, 8)
        }
    }

    /**
     * Build student rows with score inputs
     */
    private fun buildStudentRows() {
        studentItems.forEachIndexed { studentIndex, student ->
            val row = TableRow(context).apply {
                setPadding(8, 8, 8, 8)
                // Alternating row colours by position: even indexes get row_even.
                setBackgroundColor(
                    if (studentIndex % 2 == 0) ContextCompat.getColor(context, R.color.row_even)
                    else ContextCompat.getColor(context, R.color.row_odd)
                )
            }

            // Student name cell
            val nameTextView = createStudentNameTextView(student.name)
            nameTextView.minimumWidth = dpToPx(STUDENT_NAME_WIDTH).toInt()
            row.addView(nameTextView)

            // Attendance and score cells for each session
            sessionItems.forEachIndexed { sessionIndex, _ ->
                val cellContainer = createAttendanceCell(student.id, sessionIndex)
                cellContainer.minimumWidth = dpToPx(SESSION_CELL_WIDTH).toInt()
                row.addView(cellContainer)
            }

            tableLayout.addView(row)
            addDivider()
        }
    }

    /**
     * Create student name text view
     */
    private fun createStudentNameTextView(name: String): TextView {
        return TextView(context).apply {
            text = name
            layoutParams = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                1f
            )
            gravity = Gravity.CENTER
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(8, 8, 8, 8)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Create attendance cell with checkbox and score input
     */
    private fun createAttendanceCell(studentId: Int, sessionIndex: Int): LinearLayout {
        // Container
        val container = LinearLayout(context).apply {
            layoutParams = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                1f
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(4, 4, 4, 4)
        }

        // Checkbox
        val checkBox = CheckBox(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            buttonTintList = ContextCompat.getColorStateList(
                context,
                R.color.checkbox_tint
            )

            // Set initial state from data
            val status = sessionItems.getOrNull(sessionIndex)?.studentsAttendance?.get(studentId)
            isChecked = status?.isPresent ?: false

            isEnabled = isEnable

            // Only listen for changes in edit mode
            if (!isViewerMode) {
                setOnCheckedChangeListener { _, isChecked ->
                    updateAttendanceStatus(studentId, sessionIndex, isChecked, null)
                }
            }
        }

        // Score EditText
        val scoreEditText = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            hint = context.resources.getText(R.string.student_score)
            inputType = InputType.TYPE_CLASS_NUMBER
            background = ContextCompat.getDrawable(context, android.R.drawable.editbox_background)
            setPadding(8, 4, 8, 4)
            textSize = 12f

            // Set initial score from data
            val status = sessionItems.getOrNull(sessionIndex)?.studentsAttendance?.get(studentId)
            // A score of 0 leaves the field empty so the hint shows.
            if (status != null && status.score > 0) {
                setText(status.score.toString())
            }

            isEnabled = isEnable

            // Dim the field in viewer mode
            if (isViewerMode) {
                alpha = 0.7f
            }

            // Only add listener in edit mode
            if (!isViewerMode) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Empty text counts as score 0; the field takes whole numbers only, as
                        // the score is an Int.
                        val score = s.toString().toIntOrNull() ?: 0
                        // Presence is read from this cell's checkbox so a score edit keeps the
                        // current attendance.
                        updateAttendanceStatus(studentId, sessionIndex, checkBox.isChecked, score)
                    }
                })
            }
        }

        container.addView(checkBox)
        container.addView(scoreEditText)

        // Store references
        checkBoxMap[Pair(studentId, sessionIndex)] = checkBox
        scoreEditTextMap[Pair(studentId, sessionIndex)] = scoreEditText

        return container
    }

    /**
     * Update attendance status and notify listener (only in edit mode)
     */
    private fun updateAttendanceStatus(studentId: Int, sessionIndex: Int, isPresent: Boolean, score: Int?) {
        // Listeners are only attached in edit mode, but the check also guards against a mode
        // change without a rebuild.
        if (!isViewerMode) { // Only update in edit mode
            sessionItems.getOrNull(sessionIndex)?.let { session ->
                val currentStatus = session.studentsAttendance[studentId] ?: AttendanceStatus()
                // A null score means only the checkbox changed, so the stored score is kept.
                val finalScore = score ?: currentStatus.score

                // An absent student always gets score 0, whatever was typed.
                val updatedStatus = AttendanceStatus(
                    isPresent = isPresent,
                    score = if (isPresent) finalScore else 0
                )
                session.studentsAttendance[studentId] = updatedStatus

                // Notify listener
                onDataChanged?.invoke(getAllData())

                // Reset score if unchecked; skip when already "0" so the text watcher does not loop
                if (!isPresent) {
                    // Setting "0" fires the text watcher again, which writes absent with score 0
                    // and notifies once more; the inequality check stops it there.
                    scoreEditTextMap[Pair(studentId, sessionIndex)]?.let { scoreEditText ->
                        if (scoreEditText.text.toString() != "0") {
                            scoreEditText.setText("0")
                        }
                    }
                }
            }
        }
    }

    /**
     * Add divider line
     */
    private fun addDivider() {
        val divider = View(context).apply {
            layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.divider_color))
        }
        tableLayout.addView(divider)
    }

    /**
     * Get all data from the table
     */
    fun getAllData(): Map<String, Any> {
        // Attendance lists every student per session in student order, filling absent entries with
        // default status, so sessions without data still report all students.
        return mapOf(
            "sessions" to sessionItems.map { session ->
                mapOf(
                    "date" to session.date,
                    "attendance" to studentItems.map { student ->
                        val status = session.studentsAttendance[student.id] ?: AttendanceStatus()
                        mapOf(
                            "studentId" to student.id,
                            "studentName" to student.name,
                            "isPresent" to status.isPresent,
                            "score" to status.score
                        )
                    }
                )
            },
            "students" to studentItems.map { student ->
                mapOf(
                    "id" to student.id,
                    "name" to student.name
                )
            }
        )
    }

    /**
     * Convert dp to pixels
     */
    private fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }
}
