/*
 * Opens the statistic chart of a six-student class with two sessions and compares each row's name,
 * session count, presents and absents, then filters the rows through the chart's search box. The
 * chart helper reads every bound row of the recycler into one string and sorts the strings, so the
 * order of the rows does not matter.
 */
package com.quarifen.clattend.ui.home.classes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.ui.home.classes.ClassScreens.row
import com.quarifen.clattend.ui.home.classes.ClassScreens.count
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15: per student the sessions, presents and absents of the class, searchable. */
@RunWith(RobolectricTestRunner::class)
class StatisticChartTest {
    private fun chart(activity: HomeActivity) = (0 until count(activity, R.id.statistic_chart_recycler)).map { i ->
        val item = row(activity, R.id.statistic_chart_recycler, i)
        listOf(R.id.statistic_chat_name, R.id.statistic_chat_total_session_value, R.id.statistic_chat_total_present_value,
            R.id.statistic_chat_total_absent_value).joinToString(" ") { item.findViewById<TextView>(it).text }
    }.sorted()

    @Test
    fun eachStudentsTotalsCountEverySessionOnce() {
        val db = ClassScreens.db()
        val names = listOf("Sara Ahmadi", "Ali Karimi", "Reza Moradi", "Mina Rahimi", "Nima Sadeghi", "Omid Jafari")
        val (_, links) = ClassScreens.seedClass(db, "Math", listOf(today), *names.toTypedArray())
        // Sara and Reza are present in session 1 and only Sara in session 2, which gives Sara 2 2
        // 0, Reza 2 1 1 and 2 0 2 for the rest.
        ClassScreens.seedSession(db, 1, "08:00", links.associateWith { (it == links[0] || it == links[2]) to "" })
        ClassScreens.seedSession(db, 2, "10:00", links.associateWith { (it == links[0]) to "" })
        db.close()
        val activity = ClassScreens.startHome()
        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_statistic)
        ClassScreens.sheetClick(R.id.dialog_class_menu_statistic_chart)

        assertEquals(listOf("Ali 2 0 2", "Mina 2 0 2", "Nima 2 0 2", "Omid 2 0 2", "Reza 2 1 1", "Sara 2 2 0"), chart(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.statistic_chart_search).visibility)
        // "Mor" matches Reza's family name Moradi, although the row shows only his first name.
        activity.findViewById<EditText>(R.id.statistic_chart_search).setText("Mor")
        TestHost.idle()
        assertEquals(listOf("Reza 2 1 1"), chart(activity))
    }
}
