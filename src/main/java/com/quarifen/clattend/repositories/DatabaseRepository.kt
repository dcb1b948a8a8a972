/*
 * Gathers the app database's DAOs behind one injected class, so callers reach classes, week days,
 * class descriptions, students, student-class links, per-link descriptions and class sessions
 * through a single object. Most methods forward one call to one DAO and return its result
 * unchanged. The methods with logic of their own are the cascading deletes, which clear dependent
 * rows before the parent row, the week-day listings, which build ClassWithDetails from several
 * queries per class, enrollment, which skips an existing link, and the table-by-table wipe in
 * clearDatabase.
 */
package com.quarifen.clattend.repositories

import com.quarifen.clattend.database.AppDatabase
import com.quarifen.clattend.database.data.ClassWithDetails
import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.utils.LogApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The database is only read by the property initialisers below, so each DAO is fetched once at
 * construction and the database itself is not kept as a field.
 */
class DatabaseRepository @Inject constructor(
    appDatabase: AppDatabase,
) {
    private val log = LogApp("DatabaseRepository")

    private val classesDao = appDatabase.classesDao()
    private val weekDayDao = appDatabase.weekDayDao()
    private val classDescriptionDao = appDatabase.classDescriptionDao()

    private val studentDao = appDatabase.studentDao()
    private val studentClassDescriptionDao = appDatabase.studentClassDescriptionDao()
    private val studentClassDao = appDatabase.studentClassDao()
    private val classSessionDao = appDatabase.classSessionDao()

    //================ Class sql ================
    fun getClassById(id: Int) = classesDao.getById(id)
    suspend fun insertClass(entity: ClassesEntity) = classesDao.insert(entity)
    suspend fun updateClass(newEntity: ClassesEntity) = classesDao.update(newEntity)
    /**
     * Rows that refer to the class id are removed first (per-link descriptions, sessions, student
     * links, class descriptions, week days), then the class row itself. For class id 7 this runs
     * five deleteByClassId(7) calls and then delete. The calls are separate, so if one throws, the
     * rows removed by earlier calls stay removed and the class row remains.
     */
    suspend fun deleteClass(entity: ClassesEntity) {
        // Remove all related data manually
        studentClassDescriptionDao.deleteByClassId(entity.id)
        classSessionDao.deleteByClassId(entity.id)
        studentClassDao.deleteByClassId(entity.id)
        classDescriptionDao.deleteByClassId(entity.id)
        weekDayDao.deleteByClassId(entity.id) // Delete related weekdays
        // Remove the class
        classesDao.delete(entity)
    }

    //================ Week day sql ================
    suspend fun insertWeekDay(entity: WeekDayEntity) = weekDayDao.insert(entity)
    suspend fun insertWeekDays(entities: List<WeekDayEntity>) = weekDayDao.insertAll(entities)
    suspend fun getWeekDaysByClassId(classId: Int) = weekDayDao.getByClassId(classId)
    /**
     * Calling first() makes the returned flow emit exactly once, with no updates after later
     * database changes, even though the DAO query is itself a flow. Each class costs two further
     * queries, so 3 classes on the given day mean 1 + 6 DAO calls and one emitted list of 3. A day
     * with no classes emits an empty list.
     */
    fun getClassesByWeekDay(weekDay: Int) = flow {
        val classesList = mutableListOf<ClassWithDetails>()
        val classesEntityList =
            classesDao.getClassesByWeekDayFlow(weekDay).first() // Use .first() to get the list once
        classesEntityList.forEach { classEntity ->
            val studentClassList = studentClassDao.getByClassId(classEntity.id)
            val classSessionList = classSessionDao.getLastSessionsByClassId(classEntity.id)
            // Only emptiness is kept. The second argument is whether the class has any linked
            // student, and the third is whether getLastSessionsByClassId returned any row.
            classesList += ClassWithDetails(
                classEntity,
                studentClassList.isNotEmpty(),
                classSessionList.isNotEmpty()
            )
        }
        // flowOn(Dispatchers.IO) below moves this whole block, the DAO calls and the loop
        // included, onto the IO dispatcher, while collection happens in the caller's context.
        emit(classesList)
    }.flowOn(Dispatchers.IO)

    /**
     * Builds the same one-shot list as getClassesByWeekDay, but the classes come from a DAO query
     * filtered by both search and weekDay. How search is matched is up to that query.
     */
    fun getSearchClassesByWeekDayFlow(search: String, weekDay: Int) = flow {
        val classesList = mutableListOf<ClassWithDetails>()
        val classesEntityList = classesDao.getSearchClassesByWeekDaysFlow(search, weekDay).first()
        classesEntityList.forEach { classEntity ->
            val studentClassList = studentClassDao.getByClassId(classEntity.id)
            val classSessionList = classSessionDao.getLastSessionsByClassId(classEntity.id)
            classesList += ClassWithDetails(
                classEntity,
                studentClassList.isNotEmpty(),
                classSessionList.isNotEmpty()
            )
        }
        emit(classesList)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteWeekDaysByClassId(classId: Int) = weekDayDao.deleteByClassId(classId)

    //================ Class description sql =================
    suspend fun insertClassDescription(entity: ClassDescriptionEntity) =
        classDescriptionDao.insert(entity)

    /**
     * Returns the DAO's flow as is, so collectors see updates for as long as the DAO's flow emits
     * them.
     */
    fun getClassDescriptionsByClassIdFlow(classId: Int) =
        classDescriptionDao.getByClassIdFlow(classId)

    suspend fun updateClassDescription(entity: ClassDescriptionEntity) =
        classDescriptionDao.update(entity)

    suspend fun deleteClassDescription(entity: ClassDescriptionEntity) =
        classDescriptionDao.delete(entity)

    //=================== students sql ======================
    suspend fun insertStudent(entity: StudentsEntity) = studentDao.insert(entity)
    suspend fun insertStudents(entities: List<StudentsEntity>) = studentDao.insertAll(entities)
    suspend fun getAllStudent() = studentDao.getAll()
    suspend fun getStudentBySID(studentId: Int) = studentDao.getByStudentId(studentId)
    suspend fun getAllClass() = classesDao.getAll()
    suspend fun getAllClassSession() = classSessionDao.getAll()
    suspend fun getAllClassDescription() = classDescriptionDao.getAll()
    suspend fun getAllClassWeekDay() = weekDayDao.getAll()
    suspend fun getAllStudentClass() = studentClassDao.getAll()
    suspend fun getAllStudentClassDescription() = studentClassDescriptionDao.getAll()

    /**
     * Sorting is done by the DAO query. The repository adds no ordering of its own.
     */
    fun getAllStudentsSorted() = studentDao.getAllSortedFlow()
    fun searchStudentsFlow(search: String) = studentDao.searchFlow(search)
    suspend fun searchStudents(search: String) = studentDao.search(search)

    suspend fun updateStudent(entity: StudentsEntity) {
        studentDao.update(entity)
    }

    /**
     * The student's class links and per-class descriptions are removed by the student's row id
     * before the student row, so none of them refer to the deleted student.
     */
    suspend fun deleteStudent(entity: StudentsEntity) {
        // Both dependent tables are cleared by the student's row id, the same id used by
        // studentDao.delete below.
        studentClassDescriptionDao.deleteByStudentId(entity.id)
        studentClassDao.deleteByStudentId(entity.id)
        studentDao.delete(entity)
    }

    suspend fun getStudentsInClassByClassId(classId: Int) =
        studentDao.getStudentsInClassByClassId(classId)

    suspend fun getStudentsClassInClassByClassId(classId: Int) =
        studentDao.getStudentsClassInClassByClassId(classId)

    fun getStudentsInClassByClassIdFlow(classId: Int) =
        studentDao.getStudentsInClassByClassIdFlow(classId)

    fun getSearchStudentsInClassByClassIdFlow(search: String, classId: Int) =
        studentDao.getSearchStudentsInClassByClassIdFlow(search, classId)

    suspend fun getSearchStudentsInClassByClassId(search: String, classId: Int) =
        studentDao.getSearchStudentsInClassByClassId(search, classId)

    fun getStudentsByNotInClassIdFlow(classId: Int) =
        studentDao.getStudentsNotInClassFlow(classId)

    fun getSearchStudentsByNotInClassIdFlow(search: String, classId: Int) =
        studentDao.getSearchStudentsNotInClassFlow(search, classId)

    // ================= class students sql ===================
    suspend fun insertStudentClass(entity: StudentClassEntity) = studentClassDao.insert(entity)
    suspend fun insertStudentsClass(entities: List<StudentClassEntity>) = studentClassDao.insertAll(entities)
    suspend fun getStudentClassByClassAndStudent(classId: Int, studentId: Int) =
        studentClassDao.getByClassAndStudent(classId, studentId)

    /**
     * The DAO receives studentId first and classId second, the reverse of this method's parameter
     * order.
     */
    suspend fun getStudentByStudentIdAndClassId(classId: Int, studentId: Int) =
        studentClassDao.getByStudentIdAndClassId(
            studentId,
            classId
        )

    /**
     * The link's descriptions and sessions are keyed by the link's own id (scId), not by class or
     * student, and are removed before the link row.
     */
    suspend fun deleteStudentClass(entity: StudentClassEntity) {
        // class session and description
        studentClassDescriptionDao.deleteByScId(entity.id)
        classSessionDao.deleteByScId(entity.id)
        studentClassDao.delete(entity)
    }

    /**
     * Deletes one link at a time, each with its full cascade. An empty list does nothing. If one
     * element throws, the elements before it stay deleted and the rest are not touched.
     */
    suspend fun deleteStudentsClass(entities: List<StudentClassEntity>) {
        entities.forEach {
            deleteStudentClass(it)
        }
    }

    suspend fun getStudentCountByClass(classId: Int) = studentClassDao.getStudentCountByClass(classId)
    suspend fun getClassCountByStudent(studentId: Int) = studentClassDao.getClassCountByStudent(studentId)
    /**
     * Enrolling a student already linked to the class changes nothing; the existing link's date
     * and time are not updated.
     */
    suspend fun enrollStudentInClass(classId: Int, studentId: Int, date: String, time: String) {
        val existing = studentClassDao.getByClassAndStudent(classId, studentId)
        if (existing == null){
            // id is passed as 0, and the stored id is whatever the DAO's insert assigns.
            val studentClass = StudentClassEntity(
                id = 0, cid = classId,
                sid = studentId,
                time = time,
                date = date
            )
            studentClassDao.insert(studentClass)
        }
    }

    // =================== class step description sql ++++++
    suspend fun insertStudentClassDescription(entity: StudentClassDescriptionEntity) =
        studentClassDescriptionDao.insert(entity)

    fun getStudentClassDescriptionsByScIdFlow(scId: Int) =
        studentClassDescriptionDao.getByScIdFlow(scId)

    suspend fun updateStudentClassDescription(entity: StudentClassDescriptionEntity) =
        studentClassDescriptionDao.update(entity)

    suspend fun deleteStudentClassDescription(entity: StudentClassDescriptionEntity) =
        studentClassDescriptionDao.delete(entity)

    // =================== Class Session sql =======================
    suspend fun getAllSession() =
        classSessionDao.getAllSession()

    /**
     * Removes only this session row, with no cascade.
     */
    suspend fun deleteSession(entity: ClassSessionEntity) {
        classSessionDao.delete(entity)
    }

    suspend fun insertClassSessions(entities: List<ClassSessionEntity>) =
        classSessionDao.insertAll(entities)

    /**
     * Removes by session id, which may match several rows, unlike deleteSession, which removes the
     * single given entity.
     */
    suspend fun deleteClassSessionsBySessionId(sessionId: Int) =
        classSessionDao.deleteBySessionId(sessionId)

    suspend fun updateSessionStatus(sessionId: Int, status: Boolean) =
        classSessionDao.updateStatusById(sessionId, status)

    suspend fun updateSessionScore(sessionId: Int, score: String) =
        classSessionDao.updateScoreById(sessionId, score)

    /**
     * The flow form keeps following the last-session query. The suspend form below returns a
     * single result.
     */
    fun getLastSessionByClassIdFlow(classId: Int) =
        classSessionDao.getLastSessionsByClassIdFlow(classId)

    suspend fun getLastSessionByClassId(classId: Int) =
        classSessionDao.getLastSessionsByClassId(classId)

    fun getStudentsWithDetailsBySessionIdFlow(sessionId: Int) =
        classSessionDao.getStudentsWithDetailsBySessionIdFlow(sessionId)

    suspend fun getStudentsWithDetailsBySessionId(sessionId: Int) =
        classSessionDao.getStudentsWithDetailsBySessionId(sessionId)

    /**
     * The explicit return type pins the emitted element type to StudentWithClassAndSession lists.
     */
    fun getSearchStudentsWithDetailsBySessionIdFlow(search: String, sessionId: Int): Flow<List<StudentWithClassAndSession>> =
        classSessionDao.getSearchStudentsWithDetailsBySessionIdFlow(search, sessionId)


    /**
     * Returns the DAO's value unchanged. What it is when no session exists is decided by the DAO
     * query.
     */
    suspend fun getLastSessionId() = classSessionDao.getLastSessionId()
    suspend fun insertClassSession(entity: ClassSessionEntity) =
        classSessionDao.insert(entity)

    /**
     * Empties tables row by row: each table is read in full, then one delete call is made per row.
     * Student rows are removed only when studentDel is true; otherwise students stay while every
     * class-related table is cleared. Classes are deleted before the rows that refer to them, the
     * reverse of the order deleteClass uses.
     */
    suspend fun clearDatabase(studentDel: Boolean) {
        if (studentDel){
            val studentsList = studentDao.getAll()
            studentsList.forEach { student ->
                studentDao.delete(student)
            }
        }

        // Each run block only scopes its local list. The blocks run in sequence, so a throw in one
        // leaves every later table untouched.
        run {
            val classesList = classesDao.getAll()
            classesList.forEach { `class` ->
                classesDao.delete(`class`)
            }
        }
        run {
            val classDayList = weekDayDao.getAll()
            classDayList.forEach { weekDay ->
                weekDayDao.delete(weekDay)
            }
        }
        run {
            val classSessionList = classSessionDao.getAll()
            classSessionList.forEach { classSession ->
                classSessionDao.delete(classSession)
            }
        }
        run {
            val classDetailList = classDescriptionDao.getAll()
            classDetailList.forEach { classDetail ->
                classDescriptionDao.delete(classDetail)
            }
        }

        run {
        // Links are cleared after sessions and before per-link descriptions, so for a moment
        // descriptions can remain whose link row is already gone.
        val studentClassList = studentClassDao.getAll()
        studentClassList.forEach { studentClass ->
                studentClassDao.delete(studentClass)
            }
        }

        // Per-link descriptions are cleared last. Once this completes, every table handled here is
        // empty, and so is the student table when studentDel is true.
        run {
            val studentClassDetailList = studentClassDescriptionDao.getAll()
            studentClassDetailList.forEach { studentClassDetail ->
                studentClassDescriptionDao.delete(studentClassDetail)
            }
        }
    }

}
