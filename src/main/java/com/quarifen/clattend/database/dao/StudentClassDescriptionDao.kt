/*
 * Stores free-text notes about one student in one class, each tied to a student_class link by
 * sc_id and carrying its own date. Most lists come newest first by date text. Student-wide and
 * class-wide reads and deletes resolve links through a student_class subquery, so they must run
 * while those links still exist. Flow variants emit anew whenever Room sees the table change.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Descriptions carry sc_id; by student or class they are found through student_class.
 */
@Dao
interface StudentClassDescriptionDao {

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(description: StudentClassDescriptionEntity)

    /**
     * IGNORE skips notes whose key already exists and inserts the rest.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(descriptions: List<StudentClassDescriptionEntity>)

    // Update
    @Update
    suspend fun update(description: StudentClassDescriptionEntity)

    // Delete operations
    @Delete
    suspend fun delete(description: StudentClassDescriptionEntity)

    @Query("DELETE FROM student_class_description WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Removes all notes of one link; use it before deleting that student_class row.
     */
    @Query("DELETE FROM student_class_description WHERE sc_id = :scId")
    suspend fun deleteByScId(scId: Int)

    /**
     * Must come before StudentClassDao.deleteByStudentId, because afterwards the subquery matches
     * nothing and the notes stay behind.
     */
    @Query("DELETE FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE student_id = :studentId)")
    suspend fun deleteByStudentId(studentId: Int)

    /**
     * Same ordering as deleteByStudentId, applied to every link of a class.
     */
    @Query("DELETE FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE class_id = :classId)")
    suspend fun deleteByClassId(classId: Int)

    /**
     * Matches the exact date text.
     */
    @Query("DELETE FROM student_class_description WHERE date = :date")
    suspend fun deleteByDate(date: String)

    @Query("DELETE FROM student_class_description")
    suspend fun deleteAll()

    // Select operations
    @Query("SELECT * FROM student_class_description ORDER BY date DESC")
    suspend fun getAll(): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description ORDER BY date DESC")
    fun getAllFlow(): Flow<List<StudentClassDescriptionEntity>>

    @Query("SELECT * FROM student_class_description WHERE id = :id")
    suspend fun getById(id: Int): StudentClassDescriptionEntity?

    @Query("SELECT * FROM student_class_description WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<StudentClassDescriptionEntity?>

    /**
     * The subquery gathers every link of the student, so notes from all of their classes come back
     * together.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE student_id = :studentId) ORDER BY date DESC")
    suspend fun getByStudentId(studentId: Int): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE student_id = :studentId) ORDER BY date DESC")
    fun getByStudentIdFlow(studentId: Int): Flow<List<StudentClassDescriptionEntity>>

    /**
     * Returns notes for every student of the class, across all its links.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE class_id = :classId) ORDER BY date DESC")
    suspend fun getByClassId(classId: Int): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description WHERE sc_id = :scId ORDER BY date DESC")
    suspend fun getByScId(scId: Int): List<StudentClassDescriptionEntity>

    /**
     * Matches through the student_class link of the pair.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE student_id = :studentId AND class_id = :classId) ORDER BY date DESC")
    suspend fun getByStudentIdAndClassId(studentId: Int, classId: Int): List<StudentClassDescriptionEntity>

    /**
     * Matches the exact date text only.
     */
    @Query("SELECT * FROM student_class_description WHERE date = :date ORDER BY date DESC")
    suspend fun getByDate(date: String): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description WHERE date = :date ORDER BY date DESC")
    fun getByDateFlow(date: String): Flow<List<StudentClassDescriptionEntity>>

    /**
     * Same rows and order as getAll.
     */
    @Query("SELECT * FROM student_class_description ORDER BY date DESC")
    suspend fun getAllOrdered(): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description ORDER BY date DESC")
    fun getAllOrderedFlow(): Flow<List<StudentClassDescriptionEntity>>

    /**
     * Inclusive at both ends; the bounds compare as text in the stored date format.
     */
    @Query("SELECT * FROM student_class_description WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    suspend fun getByDateRange(startDate: String, endDate: String): List<StudentClassDescriptionEntity>

    /**
     * Takes the first row, the newest note; null when the link has none.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id = :scId ORDER BY date DESC")
    suspend fun getLastDescription(scId:Int): StudentClassDescriptionEntity?

    @Query("SELECT * FROM student_class_description WHERE sc_id = :scId ORDER BY date DESC")
    fun getByScIdFlow(scId: Int): Flow<List<StudentClassDescriptionEntity>>

    /**
     * The search text is placed inside a LIKE pattern, so "quiz" matches any note containing it.
     * Matching is case-insensitive for ASCII letters, and % or _ typed in the search act as
     * wildcards.
     */
    @Query("SELECT * FROM student_class_description WHERE description LIKE '%' || :searchText || '%' ORDER BY date DESC")
    suspend fun searchByText(searchText: String): List<StudentClassDescriptionEntity>

    @Query("SELECT * FROM student_class_description WHERE description LIKE '%' || :searchText || '%' ORDER BY date DESC")
    fun searchByTextFlow(searchText: String): Flow<List<StudentClassDescriptionEntity>>

    /**
     * Room expands the list into placeholders; an empty list returns nothing.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id IN (:scIds) ORDER BY date DESC")
    suspend fun getByScIds(scIds: List<Int>): List<StudentClassDescriptionEntity>

    /**
     * Same query as getByScIds.
     */
    @Query("SELECT * FROM student_class_description WHERE sc_id IN (:scIds) ORDER BY date DESC")
    suspend fun getByScIdsOrdered(scIds: List<Int>): List<StudentClassDescriptionEntity>

    /**
     * Batch form of deleteByStudentId, with the same ordering rule relative to student_class
     * deletes.
     */
    @Query("DELETE FROM student_class_description WHERE sc_id IN (SELECT id FROM student_class WHERE student_id IN (:studentIds))")
    suspend fun deleteByStudentIds(studentIds: List<Int>)

    /**
     * Example: a link with four notes returns 4, and an unknown sc_id returns 0.
     */
    @Query("SELECT COUNT(*) FROM student_class_description WHERE sc_id = :scId")
    suspend fun getCountByScId(scId: Int): Int

    @Query("SELECT COUNT(*) FROM student_class_description")
    suspend fun getTotalCount(): Int

    /**
     * EXISTS yields 0 or 1, which Room maps to a Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM student_class_description WHERE sc_id = :scId)")
    suspend fun hasAnyDescription(scId: Int): Boolean

}
