/*
 * Checks the Room DAOs under Robolectric on the database that AppModule.provideDatabase builds for
 * the application. The database is opened before each test and closed after it. One test links
 * classes to week days and reads them back by day, by search text and as a class with its days.
 * The other adds a student to a class and checks the in-class, not-in-class and membership
 * queries.
 */
package com.quarifen.clattend.database

import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.hilt.modules.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Uses the same provider the app's dependency module uses.
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    /**
     * Each class has id 0. The tests use the id returned by insert, so two classes built this way
     * get different keys.
     */
    private fun classOf(name: String) =
        ClassesEntity(0, name, 1, "08:00", "09:30", "2024/09/01", "2025/01/30", "A", "101", 1, null)

    @Test
    fun classesAreReadByTheirWeekDays() = runBlocking {
        val math = db.classesDao().insert(classOf("Math")).toInt()
        val art = db.classesDao().insert(classOf("Art")).toInt()
        // Math meets on days 1 and 3 and Art on day 3, so day 1 should give only Math and day 3
        // both classes.
        db.weekDayDao().insertAll(listOf(WeekDayEntity(0, math, 1), WeekDayEntity(0, math, 3), WeekDayEntity(0, art, 3)))

        assertEquals(listOf("Math"), db.classesDao().getClassesByWeekDayFlow(1).first().map { it.name })
        // The names are sorted because the query's row order is not part of what is checked.
        assertEquals(listOf("Art", "Math"), db.classesDao().getClassesByWeekDayFlow(3).first().map { it.name }.sorted())
        // "at" occurs in "Math" but not in "Art", so only Math matches on day 3.
        assertEquals(listOf("Math"), db.classesDao().getSearchClassesByWeekDaysFlow("at", 3).first().map { it.name })
        // This blocking DAO call is moved to Dispatchers.IO, because by default Room refuses a
        // blocking query on the main thread.
        val withDays = withContext(Dispatchers.IO) { db.classesDao().getClassWithWeekDays(math) }
        // The !! fails the test with an exception if no class with that id is found.
        assertEquals(listOf(1, 3), withDays!!.weekDays.map { it.weekDay }.sorted())
    }

    @Test
    fun aStudentJoinsAClass() = runBlocking {
        val classId = db.classesDao().insert(classOf("Math")).toInt()
        val studentId = db.studentDao().insert(StudentsEntity(0, 4711, "Sara", "Ahmadi")).toInt()
        db.studentDao().insert(StudentsEntity(0, 4712, "Ali", "Karimi"))
        // Only Sara is linked, so Ali stays outside the class.
        db.studentClassDao().insert(StudentClassEntity(0, classId, studentId, "10:00", "2024/09/01"))

        assertEquals(listOf("Sara"), db.studentDao().getStudentsInClassByClassId(classId).map { it.name })
        // Ali is the one student without a link to the class.
        assertEquals(listOf("Ali"), db.studentDao().getStudentsNotInClass(classId).map { it.name })
        assertEquals(true, db.studentClassDao().isStudentInClass(classId, studentId))
    }
}
