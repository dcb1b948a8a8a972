/*
 * Holds class_session rows, one per student link (sc_id) per session, so a session taught to five
 * students is five rows sharing one session_id. Presence is a Boolean, and score is text that the
 * statistics queries cast to REAL. Class-wide and student-wide reads and deletes go through
 * student_class, so they only find rows while those links still exist. Flow methods emit anew
 * whenever Room sees a table they read change.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.database.entities.ClassSessionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ClassSessionDao {

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(session: ClassSessionEntity)

    /**
     * IGNORE drops rows whose key already exists and keeps the others, while insert uses REPLACE,
     * which overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(sessions: List<ClassSessionEntity>)

    // Update
    @Update
    suspend fun update(session: ClassSessionEntity)

    /**
     * The score is stored as text, so any string passed is kept as it is; the numeric queries
     * below read it back through CAST.
     */
    @Query("UPDATE class_session SET score = :score WHERE id = :sessionId")
    suspend fun updateScoreById(sessionId: Int, score: String)

    /**
     * Sets presence on one class_session row (one student's row of a session).
     */
    @Query("UPDATE class_session SET present = :status WHERE id = :sessionId")
    suspend fun updateStatusById(sessionId: Int, status: Boolean)

    /**
     * Sets presence on every row of the given links across all dates, not just one session. Room
     * expands the list into placeholders, and an empty list matches no row.
     */
    @Query("UPDATE class_session SET present = :status WHERE sc_id IN (:scIds)")
    suspend fun updateStatusByScIds(scIds: List<Int>, status: Boolean)

    // Delete operations
    @Delete
    suspend fun delete(session: ClassSessionEntity)

    /**
     * Deletes one row; deleteBySessionId deletes every row of a session.
     */
    @Query("DELETE FROM class_session WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Clears every session row of one student's link to one class.
     */
    @Query("DELETE FROM class_session WHERE sc_id = :scId")
    suspend fun deleteByScId(scId: Int)

    @Query("DELETE FROM class_session WHERE session_id = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)

    /**
     * The date is compared as exact text, so the string must match the stored format character for
     * character.
     */
    @Query("DELETE FROM class_session WHERE date = :date")
    suspend fun deleteByDate(date: String)

    @Query("DELETE FROM class_session WHERE present = :status")
    suspend fun deleteByStatus(status: Boolean)

    // Sessions are linked to students and classes through student_class (sc_id)
    @Query("DELETE FROM class_session WHERE sc_id IN (SELECT id FROM student_class WHERE class_id = :classId)")
    suspend fun deleteByClassId(classId: Int)

    /**
     * This must run before StudentClassDao.deleteByStudentId, because once the links are gone the
     * subquery finds no sc_id and the student's session rows stay behind. The same holds for
     * deleteByClassId above.
     */
    @Query("DELETE FROM class_session WHERE sc_id IN (SELECT id FROM student_class WHERE student_id = :studentId)")
    suspend fun deleteByStudentId(studentId: Int)

    /**
     * Batch form for several students; an empty list deletes nothing.
     */
    @Query("DELETE FROM class_session WHERE sc_id IN (SELECT id FROM student_class WHERE student_id IN (:studentIds))")
    suspend fun deleteByStudentIds(studentIds: List<Int>)

    @Query("DELETE FROM class_session")
    suspend fun deleteAll()

    // Select operations
    @Query("SELECT * FROM class_session ORDER BY date")
    suspend fun getAll(): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session ORDER BY date")
    fun getAllFlow(): Flow<List<ClassSessionEntity>>

    /**
     * The date is text, so DESC sorts in string order, and newest-first holds only for a format
     * that sorts that way.
     */
    @Query("SELECT * FROM class_session ORDER BY date DESC")
    suspend fun getAllOrdered(): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session ORDER BY date DESC")
    fun getAllOrderedFlow(): Flow<List<ClassSessionEntity>>

    /**
     * Returns the same rows as getAll but without any ordering, so the order is whatever SQLite
     * returns.
     */
    @Query("SELECT * FROM class_session")
    suspend fun getAllSession(): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE id = :id")
    suspend fun getById(id: Int): ClassSessionEntity?

    @Query("SELECT * FROM class_session WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<ClassSessionEntity?>

    /**
     * The join keeps only rows whose sc_id has a student_class row. student_class.student_id holds
     * the students row id, not the students.student_id column.
     */
    @Query("SELECT class_session.* FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id WHERE student_class.student_id = :studentId ORDER BY class_session.date DESC")
    suspend fun getSessionsByStudentId(studentId: Int): List<ClassSessionEntity>

    /**
     * Returns every student's row of every session of the class, newest date first.
     */
    @Query("SELECT class_session.* FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id WHERE student_class.class_id = :classId ORDER BY class_session.date DESC")
    suspend fun getSessionsByClassId(classId: Int): List<ClassSessionEntity>

    // Sessions of the class held on its most recent session date
    @Query("SELECT class_session.* FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id WHERE student_class.class_id = :classId AND class_session.date = (SELECT MAX(cs.date) FROM class_session cs INNER JOIN student_class sc ON cs.sc_id = sc.id WHERE sc.class_id = :classId) GROUP BY class_session.session_id")
    suspend fun getLastSessionsByClassId(classId: Int): List<ClassSessionEntity>

    /**
     * Works in two steps. The subquery finds the latest date among this class's rows, then the
     * outer query keeps that date's rows, and GROUP BY leaves one row per session_id with its
     * other columns taken from one of the grouped rows. Example: three students and two sessions
     * on the latest date give six rows, reduced to two.
     */
    @Query("SELECT class_session.* FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id WHERE student_class.class_id = :classId AND class_session.date = (SELECT MAX(cs.date) FROM class_session cs INNER JOIN student_class sc ON cs.sc_id = sc.id WHERE sc.class_id = :classId) GROUP BY class_session.session_id")
    fun getLastSessionsByClassIdFlow(classId: Int): Flow<List<ClassSessionEntity>>

    @Query("SELECT * FROM class_session WHERE date = :date ORDER BY date DESC")
    suspend fun getByDate(date: String): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE date = :date ORDER BY date DESC")
    fun getByDateFlow(date: String): Flow<List<ClassSessionEntity>>

    /**
     * BETWEEN includes both ends and compares text, so the start and end must use the stored date
     * format.
     */
    @Query("SELECT * FROM class_session WHERE date BETWEEN :startDate AND :endDate ORDER BY date")
    suspend fun getByDateRange(startDate: String, endDate: String): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE sc_id = :scId")
    suspend fun getByScId(scId: Int): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE sc_id = :scId")
    fun getByScIdFlow(scId: Int): Flow<List<ClassSessionEntity>>

    @Query("SELECT * FROM class_session WHERE sc_id = :scId ORDER BY date DESC")
    suspend fun getByScIdOrdered(scId: Int): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE sc_id = :scId ORDER BY date DESC")
    fun getByScIdOrderedFlow(scId: Int): Flow<List<ClassSessionEntity>>

    /**
     * Returns a list, since nothing in this query limits it to one row per link and date.
     */
    @Query("SELECT * FROM class_session WHERE sc_id = :scId AND date = :date")
    suspend fun getByScIdAndDate(scId: Int, date: String): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE sc_id = :scId AND score = :score")
    suspend fun getByScIdAndScore(scId: Int, score: String): List<ClassSessionEntity>

    /**
     * present is a Boolean, which Room stores as the integer 0 or 1.
     */
    @Query("SELECT * FROM class_session WHERE sc_id = :scId AND present = :status")
    suspend fun getByScIdAndStatus(scId: Int, status: Boolean): List<ClassSessionEntity>

    /**
     * Room expands the id list into placeholders; an empty list returns an empty result.
     */
    @Query("SELECT * FROM class_session WHERE sc_id IN (:scIds)")
    suspend fun getByScIds(scIds: List<Int>): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE sc_id IN (:scIds) ORDER BY date DESC")
    suspend fun getByScIdsOrdered(scIds: List<Int>): List<ClassSessionEntity>

    /**
     * This is an exact text match, so "10" and "10.0" are different scores here, unlike in the
     * CAST-based queries.
     */
    @Query("SELECT * FROM class_session WHERE score = :score")
    suspend fun getByScore(score: String): List<ClassSessionEntity>

    /**
     * CAST turns text into a number from its leading numeric part: "17.5" gives 17.5, "12a" gives
     * 12.0, and text with no leading number gives 0.0. Such rows count as scoring zero here and in
     * the other score queries.
     */
    @Query("SELECT * FROM class_session WHERE CAST(score AS REAL) BETWEEN :minScore AND :maxScore")
    suspend fun getByScoreBetween(minScore: Double, maxScore: Double): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE CAST(score AS REAL) > :minScore")
    suspend fun getByScoreGreaterThan(minScore: Double): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE CAST(score AS REAL) < :maxScore")
    suspend fun getByScoreLessThan(maxScore: Double): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE present = :status ORDER BY date")
    suspend fun getByStatus(status: Boolean): List<ClassSessionEntity>

    @Query("SELECT * FROM class_session WHERE present = :status ORDER BY date")
    fun getByStatusFlow(status: Boolean): Flow<List<ClassSessionEntity>>

    /**
     * Counts the rows of the link, that is, the sessions recorded for that student in that class.
     */
    @Query("SELECT COUNT(*) FROM class_session WHERE sc_id = :scId")
    suspend fun getCountByScId(scId: Int): Int

    /**
     * Example: a link with 8 rows, 6 of them present, gives 6 for status true and 2 for false.
     */
    @Query("SELECT COUNT(*) FROM class_session WHERE sc_id = :scId AND present = :status")
    suspend fun getCountByScIdAndStatus(scId: Int, status: Boolean): Int

    /**
     * Follows the same CAST rule as above, so a non-numeric score counts as 0.0 and passes only
     * when minScore is negative.
     */
    @Query("SELECT COUNT(*) FROM class_session WHERE sc_id = :scId AND CAST(score AS REAL) > :minScore")
    suspend fun getCountByScoreGreaterThan(scId: Int, minScore: Double): Int

    /**
     * Room maps only the first row of the result to a single return value, so this returns the
     * link's oldest session by date text, or null when it has none. getLastSession below takes the
     * newest in the same way.
     */
    @Query("SELECT * FROM class_session WHERE sc_id = :scId ORDER BY date ASC")
    suspend fun getFirstSession(scId: Int): ClassSessionEntity?

    @Query("SELECT * FROM class_session WHERE sc_id = :scId ORDER BY date DESC")
    suspend fun getLastSession(scId: Int): ClassSessionEntity?

    @Query("SELECT * FROM class_session ORDER BY id DESC")
    suspend fun getLastSessionId(): ClassSessionEntity?

    @Query("SELECT AVG(CAST(score AS REAL)) FROM class_session WHERE sc_id = :scId")
    suspend fun getAverageScoreByScId(scId: Int): Double?

    @Query("SELECT MAX(CAST(score AS REAL)) FROM class_session WHERE sc_id = :scId")
    suspend fun getMaxScoreByScId(scId: Int): Double?

    @Query("SELECT MIN(CAST(score AS REAL)) FROM class_session WHERE sc_id = :scId")
    suspend fun getMinScoreByScId(scId: Int): Double?

    @Query("SELECT SUM(CAST(score AS REAL)) FROM class_session WHERE sc_id = :scId")
    suspend fun getTotalScoreByScId(scId: Int): Double?

    @Query("SELECT EXISTS(SELECT 1 FROM class_session WHERE sc_id = :scId)")
    suspend fun hasAnySession(scId: Int): Boolean

    /**
     * Every student row of one session (session_id); the link and student columns carry the
     * prefixes of StudentWithClassAndSession's embedded fields.
     */
    @Query("SELECT class_session.*, student_class.id AS link_id, student_class.class_id AS link_class_id, student_class.student_id AS link_student_id, student_class.time AS link_time, student_class.date AS link_date, students.id AS student_id, students.student_id AS student_student_id, students.name AS student_name, students.family AS student_family FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id INNER JOIN students ON student_class.student_id = students.id WHERE class_session.session_id = :sessionId")
    suspend fun getStudentsWithDetailsBySessionId(sessionId: Int): List<StudentWithClassAndSession>

    /**
     * Flow form of the query above.
     */
    @Query("SELECT class_session.*, student_class.id AS link_id, student_class.class_id AS link_class_id, student_class.student_id AS link_student_id, student_class.time AS link_time, student_class.date AS link_date, students.id AS student_id, students.student_id AS student_student_id, students.name AS student_name, students.family AS student_family FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id INNER JOIN students ON student_class.student_id = students.id WHERE class_session.session_id = :sessionId")
    fun getStudentsWithDetailsBySessionIdFlow(sessionId: Int): Flow<List<StudentWithClassAndSession>>

    //search
    @Query("SELECT class_session.*, student_class.id AS link_id, student_class.class_id AS link_class_id, student_class.student_id AS link_student_id, student_class.time AS link_time, student_class.date AS link_date, students.id AS student_id, students.student_id AS student_student_id, students.name AS student_name, students.family AS student_family FROM class_session INNER JOIN student_class ON class_session.sc_id = student_class.id INNER JOIN students ON student_class.student_id = students.id WHERE class_session.session_id = :sessionId AND (students.family LIKE '%' || :search || '%' OR students.name LIKE '%' || :search || '%')")
    fun getSearchStudentsWithDetailsBySessionIdFlow(search: String, sessionId: Int): Flow<List<StudentWithClassAndSession>>
}
