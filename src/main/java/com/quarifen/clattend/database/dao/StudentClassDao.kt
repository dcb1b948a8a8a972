/*
 * Manages student_class, the link table that enrolls a student (student_id, the students row id)
 * in a class (class_id) with its own time and date. Its id is the sc_id that class_session and
 * student_class_description rows point to. Clear those rows first through their DAOs' sc_id,
 * student or class deletes, which find them only while the link exists. Flow variants emit anew on
 * each change to the table.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarifen.clattend.database.entities.StudentClassEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StudentClassDao {

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(studentClass: StudentClassEntity): Long

    /**
     * IGNORE skips links whose key already exists, while insert above uses REPLACE and returns the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(studentClasses: List<StudentClassEntity>)

    // Update
    @Update
    suspend fun update(studentClass: StudentClassEntity)

    // Delete operations
    @Delete
    suspend fun delete(studentClass: StudentClassEntity)

    /**
     * Call ClassSessionDao.deleteByStudentId and StudentClassDescriptionDao.deleteByStudentId
     * before this, since both locate their rows through these links.
     */
    @Query("DELETE FROM student_class WHERE student_id = :studentId")
    suspend fun deleteByStudentId(studentId: Int)

    /**
     * The same order rule applies for a class: delete its sessions and descriptions first.
     */
    @Query("DELETE FROM student_class WHERE class_id = :classId")
    suspend fun deleteByClassId(classId: Int)

    /**
     * Parameters come class first and student second; getByStudentIdAndClassId below takes them
     * the other way round.
     */
    @Query("DELETE FROM student_class WHERE student_id = :studentId AND class_id = :classId")
    suspend fun deleteByClassAndStudent(classId: Int, studentId: Int)

    @Query("DELETE FROM student_class WHERE date = :date")
    suspend fun deleteByDate(date: String)

    @Query("DELETE FROM student_class")
    suspend fun deleteAll()

    // Select operations
    @Query("SELECT * FROM student_class ORDER BY date DESC")
    suspend fun getAll(): List<StudentClassEntity>

    @Query("SELECT * FROM student_class ORDER BY date DESC")
    fun getAllFlow(): Flow<List<StudentClassEntity>>

    @Query("SELECT * FROM student_class WHERE id = :id")
    suspend fun getById(id: Int): StudentClassEntity?

    @Query("SELECT * FROM student_class WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<StudentClassEntity?>

    /**
     * student_id here is the students row id, the same value that StudentsDao joins on
     * students.id.
     */
    @Query("SELECT * FROM student_class WHERE student_id = :studentId ORDER BY date DESC")
    suspend fun getByStudentId(studentId: Int): List<StudentClassEntity>

    @Query("SELECT * FROM student_class WHERE student_id = :studentId ORDER BY date DESC")
    fun getByStudentIdFlow(studentId: Int): Flow<List<StudentClassEntity>>

    @Query("SELECT * FROM student_class WHERE class_id = :classId ORDER BY date DESC")
    suspend fun getByClassId(classId: Int): List<StudentClassEntity>

    @Query("SELECT * FROM student_class WHERE class_id = :classId ORDER BY date DESC")
    fun getByClassIdFlow(classId: Int): Flow<List<StudentClassEntity>>

    @Query("SELECT * FROM student_class WHERE student_id = :studentId AND class_id = :classId")
    suspend fun getByClassAndStudent(classId: Int, studentId: Int): StudentClassEntity?

    @Query("SELECT * FROM student_class WHERE student_id = :studentId AND class_id = :classId")
    fun getByClassAndStudentFlow(
        classId: Int,
        studentId: Int
    ): Flow<StudentClassEntity?>

    @Query("SELECT * FROM student_class WHERE date = :date ORDER BY date DESC")
    suspend fun getByDate(date: String): List<StudentClassEntity>

    @Query("SELECT * FROM student_class WHERE student_id IN (:studentIds) ORDER BY date DESC")
    suspend fun getByStudentIds(studentIds: List<Int>): List<StudentClassEntity>

    @Query("SELECT * FROM student_class WHERE class_id IN (:classIds) ORDER BY date DESC")
    suspend fun getByClassIds(classIds: List<Int>): List<StudentClassEntity>

    /**
     * BETWEEN is inclusive at both ends and compares the date text.
     */
    @Query("SELECT * FROM student_class WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    suspend fun getByDateRange(
        startDate: String,
        endDate: String
    ): List<StudentClassEntity>

    // Additional useful queries
    @Query("SELECT COUNT(*) FROM student_class WHERE student_id = :studentId")
    suspend fun getClassCountByStudent(studentId: Int): Int

    @Query("SELECT COUNT(*) FROM student_class WHERE class_id = :classId")
    suspend fun getStudentCountByClass(classId: Int): Int

    /**
     * EXISTS gives 0 or 1, which Room returns as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM student_class WHERE student_id = :studentId AND class_id = :classId)")
    suspend fun isStudentInClass(classId: Int, studentId: Int): Boolean

    /**
     * DISTINCT collapses repeated links to the same class into one id.
     */
    @Query("SELECT DISTINCT class_id FROM student_class WHERE student_id = :studentId ORDER BY date DESC")
    suspend fun getClassIdsByStudent(studentId: Int): List<Int>

    @Query("SELECT DISTINCT student_id FROM student_class WHERE class_id = :classId ORDER BY date DESC")
    suspend fun getStudentIdsByClass(classId: Int): List<Int>

    /**
     * LIMIT 10 keeps only the ten newest links by date text.
     */
    @Query("SELECT * FROM student_class WHERE student_id = :studentId ORDER BY date DESC LIMIT 10")
    suspend fun getByStudentIdOrdered(studentId: Int): List<StudentClassEntity>

    @Query("SELECT * FROM student_class WHERE class_id = :classId ORDER BY date DESC LIMIT 10")
    suspend fun getByClassIdOrdered(classId: Int): List<StudentClassEntity>

    /**
     * Takes the student id first and the class id second; with several matching links, Room maps
     * only the first row.
     */
    @Query("SELECT * FROM student_class WHERE student_id = :sId AND class_id = :cId")
    suspend fun getByStudentIdAndClassId(sId:Int,cId:Int):StudentClassEntity
}
