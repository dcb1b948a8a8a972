/*
 * Checks ClassViewModel.generateNewSession against a real database from AppModule under
 * Robolectric. It seeds two classes with student links and one existing session, asks for a new
 * session of the first class, and then reads the session table back. The test expects the reported
 * session id, the linked rows and their statuses to match.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.TestHost
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.hilt.modules.AppModule
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.repositories.SharedRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClassViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppModule.provideDatabase(app)

    @Test
    fun aNewSessionHasOneRowPerStudentOfTheClassAndTheNextSessionId() = runBlocking {
        val classId = db.classesDao().insert(ClassesEntity(0, "Math", 1, "08:00", "09:00", "2024/01/01", "2024/06/01", "A", "1", 1, null)).toInt()
        val otherClass = db.classesDao().insert(ClassesEntity(0, "Art", 2, "10:00", "11:00", "2024/01/01", "2024/06/01", "B", "2", 1, null)).toInt()
        // Each pair is a student code and the class to link it to, so links holds the link ids in
        // insert order: two for Math, then one for Art. That makes links[2] the Art link and
        // links.take(2) the Math links.
        val links = listOf(4711 to classId, 4712 to classId, 4713 to otherClass).map { (code, cid) ->
            val sid = db.studentDao().insert(StudentsEntity(0, code, "N$code", "F$code")).toInt()
            db.studentClassDao().insert(StudentClassEntity(0, cid, sid, "10:00", "2024/01/01")).toInt()
        }
        // Session 7 exists only on the Art link. Expecting 8 for Math means numbering continues
        // past other classes' sessions, while new rows still go only to Math's links.
        db.classSessionDao().insert(ClassSessionEntity(0, 7, links[2], true, "", "10:00", "2024/01/01"))

        var newSessionId = 0
        ClassViewModel(DatabaseRepository(db), SharedRepository(app))
            .generateNewSession(classId, { newSessionId = it }, { throw AssertionError(it) })
        TestHost.idle()

        assertEquals(8, newSessionId)
        val rows = db.classSessionDao().getAll().filter { it.sessionId == 8 }
        // Both sides are sorted so the check ignores the order in which the rows come back.
        assertEquals(links.take(2).sorted(), rows.map { it.scId }.sorted())
        assertEquals(listOf(false, false), rows.map { it.status })
    }
}
