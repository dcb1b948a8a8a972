package com.quarifen.clattend.ui.home.classes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.database.AppDatabase
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.hilt.modules.AppModule
import com.quarifen.clattend.utils.DateTimeHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Seeding the app's database and driving the class screens the way a user does. */
object ClassScreens {
    /**
     * A getter, so each use reads the calendar again.
     */
    val today get() = DateTimeHelper.getWeekDayFromCalendar()

    /** A second handle on the app's database file. */
    fun db(): AppDatabase = AppModule.provideDatabase(RuntimeEnvironment.getApplication())

    /**
     * A class on [days] with students given as "Name Family"; returns the class id and the link ids.
     * Student row ids, codes and link ids all differ, so a query reading one for another shows.
     */
    fun seedClass(db: AppDatabase, name: String, days: List<Int>, vararg students: String): Pair<Int, List<Int>> = runBlocking {
        val classId = db.classesDao().insert(
            ClassesEntity(0, name, 10, "08:00", "09:30", "2025/09/23", "2026/01/20", "Hall A", "101", 1, null)
        ).toInt()
        db.weekDayDao().insertAll(days.map { WeekDayEntity(0, classId, it) })
        val links = students.mapIndexed { i, student ->
            val (first, family) = student.split(" ")
            // Class 1's first student gets id 51 and code 4010. Ids stay distinct across classes
            // only below 50 students, and codes only below 10.
            val id = db.studentDao().insert(StudentsEntity(50 * classId + i + 1, 4000 + 10 * classId + i, first, family)).toInt()
            db.studentClassDao().insert(StudentClassEntity(0, classId, id, "08:00", "2025/09/23")).toInt()
        }
        classId to links
    }

    /** One session: each link gets a row with its presence and score. */
    fun seedSession(db: AppDatabase, sessionId: Int, time: String, rows: Map<Int, Pair<Boolean, String>>) = runBlocking {
        // Each map key is a link id. The pair holds presence and then score.
        db.classSessionDao().insertAll(rows.map { (link, value) ->
            ClassSessionEntity(0, sessionId, link, value.first, value.second, time, DateTimeHelper.getCurrentDate())
        })
    }

    fun sessions(db: AppDatabase) = runBlocking { db.classSessionDao().getAll() }

    fun startHome(): HomeActivity {
        // Signed in before the activity is built, so HomeActivity starts as after sign-in.
        TestHost.signedIn()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHost.idle()
        return activity
    }

    fun nav(activity: HomeActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController

    /** The view model of the screen now showing, as that screen holds it. */
    inline fun <reified T : ViewModel> viewModel(activity: HomeActivity): T = ViewModelProvider(
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!)[T::class.java]

    fun click(view: View) {
        view.performClick()
        TestHost.idle()
    }

    fun count(activity: Activity, recyclerId: Int) =
        activity.findViewById<RecyclerView>(recyclerId).adapter?.itemCount ?: 0

    fun row(activity: Activity, recyclerId: Int, position: Int): View {
        val recycler = activity.findViewById<RecyclerView>(recyclerId)
        // Scrolled and idled so the row's holder is bound. The !! throws if it still is not.
        recycler.scrollToPosition(position)
        TestHost.idle(100)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun texts(activity: Activity, recyclerId: Int, textId: Int) = (0 until count(activity, recyclerId)).map {
        row(activity, recyclerId, it).findViewById<TextView>(textId).text.toString()
    }

    /** The row whose [textId] shows [text]. */
    fun rowWith(activity: Activity, recyclerId: Int, textId: Int, text: String) =
        row(activity, recyclerId, texts(activity, recyclerId, textId).indexOf(text))

    /** Opens the menu of the class row [name] on the classes list and taps [itemId] in it. */
    fun classMenu(activity: HomeActivity, name: String, itemId: Int) {
        click(rowWith(activity, R.id.recycler_class, R.id.class_name_adapter, name).findViewById(R.id.class_menu_adapter))
        sheetClick(itemId)
    }

    /**
     * Reaches only the newest dialog, not sheets opened earlier.
     */
    fun sheetClick(id: Int) = click(ShadowDialog.getLatestDialog().findViewById(id))

    fun sheetView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    fun toolbarAction(activity: Activity, itemId: Int) {
        // Runs the menu item's action directly, without opening the toolbar's menu.
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
        TestHost.idle()
    }
}
