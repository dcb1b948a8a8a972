/*
 * Manages students rows, which carry two numbers: id, the key that student_class.student_id joins
 * on, and student_id, a separate column used by getByStudentId, exists and deleteByStudentId.
 * In-class and not-in-class lists are built from student_class, searches match a substring of
 * family or name, and sorted lists order by family then name. Flow variants re-emit whenever a
 * table they read changes.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StudentsDao {
    /**
     * ROLLBACK makes a key conflict abort and throw rather than overwrite; otherwise Room returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    suspend fun insert(student: StudentsEntity): Long

    /**
     * With ROLLBACK, an update that would break a uniqueness constraint aborts and throws.
     */
    @Update(onConflict = OnConflictStrategy.ROLLBACK)
    suspend fun update(student: StudentsEntity)

    /**
     * Removes only the students row; the caller clears its links, sessions and notes through the
     * other DAOs.
     */
    @Delete
    suspend fun delete(student: StudentsEntity)

    @Query("SELECT * FROM students")
    suspend fun getAll(): List<StudentsEntity>

    @Query("SELECT * FROM students")
    fun getAllFlow(): Flow<List<StudentsEntity>>

    /**
     * Returns student_class links for the class, not students.
     */
    @Query("SELECT * FROM student_class WHERE class_id = :classId")
    suspend fun getStudentsClassInClassByClassId(classId: Int): List<StudentClassEntity>

    @Query("SELECT * FROM students WHERE family = :family")
    suspend fun getByFamily(family: String): List<StudentsEntity>

    @Query("SELECT * FROM students WHERE name = :name")
    suspend fun getByName(name: String): List<StudentsEntity>

    /**
     * Looks up by the key id; getByStudentId below uses the student_id column instead.
     */
    @Query("SELECT * FROM students WHERE id = :id")
    suspend fun getById(id: Int): StudentsEntity?

    @Query("SELECT * FROM students WHERE student_id = :studentId")
    suspend fun getByStudentId(studentId: Int): StudentsEntity?

    @Query("SELECT * FROM students WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<Int>): List<StudentsEntity>

    @Transaction
    @Query("SELECT * FROM student_class INNER JOIN classes ON student_class.class_id=classes.id WHERE student_id = :studentId ORDER BY date DESC")
    fun getClassesByStudentIdFlow(studentId: Int): Flow<List<ClassesEntity>>

    /**
     * Nullable Flow: emits null when no student has this id.
     */
    @Query("SELECT * FROM students WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<StudentsEntity?>

    @Query("SELECT * FROM students WHERE student_id = :studentId")
    fun getByStudentIdFlow(studentId: Int): Flow<StudentsEntity?>

    @Query("SELECT * FROM students ORDER BY family, name")
    suspend fun getAllSorted(): List<StudentsEntity>

    @Query("SELECT * FROM students ORDER BY family, name")
    fun getAllSortedFlow(): Flow<List<StudentsEntity>>

    @Query("SELECT * FROM students WHERE family = :family AND name = :name")
    suspend fun getByNameAndFamily(name: String, family: String): List<StudentsEntity>

    /**
     * NOT IN over the class's student_class rows keeps every student not linked to it, so a class
     * with no links returns all students.
     */
    @Query("SELECT * FROM students WHERE id NOT IN (SELECT student_id FROM student_class WHERE class_id= :classId ) ORDER BY family, name ASC")
    fun getStudentsNotInClassFlow(classId: Int): Flow<List<StudentsEntity>>

    /**
     * Returns one row per link, so a student linked to the class twice appears twice.
     */
    @Query("SELECT students.* FROM students INNER JOIN student_class ON students.id = student_class.student_id  WHERE student_class.class_id= :classId ORDER BY family, name ASC")
    fun getStudentsInClassByClassIdFlow(classId: Int): Flow<List<StudentsEntity>>

    /**
     * This is a blocking, non-Flow form, so Room refuses it on the main thread unless the builder
     * allows it. The search text sits inside LIKE '%...%', so "an" matches any family or name
     * containing it.
     */
    @Query("SELECT students.* FROM students INNER JOIN student_class ON students.id = student_class.student_id  WHERE student_class.class_id= :classId AND (students.family LIKE '%' || :search || '%' OR students.name LIKE '%' || :search || '%') ORDER BY family, name ASC")
    fun getSearchStudentsInClassByClassId(search: String, classId: Int): List<StudentsEntity>

    @Query("SELECT students.* FROM students INNER JOIN student_class ON students.id = student_class.student_id  WHERE student_class.class_id= :classId AND (students.family LIKE '%' || :search || '%' OR students.name LIKE '%' || :search || '%') ORDER BY family, name ASC")
    fun getSearchStudentsInClassByClassIdFlow(search: String, classId: Int): Flow<List<StudentsEntity>>

    @Query("SELECT * FROM students WHERE id NOT IN (SELECT student_id FROM student_class WHERE class_id= :classId ) ORDER BY family, name ASC")
    suspend fun getStudentsNotInClass(classId: Int): List<StudentsEntity>

    @Query("SELECT students.* FROM students INNER JOIN student_class ON students.id = student_class.student_id  WHERE student_class.class_id= :classId ORDER BY family, name ASC")
    suspend fun getStudentsInClassByClassId(classId: Int): List<StudentsEntity>

    /**
     * LIKE is case-insensitive only for ASCII letters, and % or _ in the search act as wildcards.
     */
    @Query("SELECT * FROM students WHERE (family LIKE '%' || :search || '%') OR (name LIKE '%' || :search || '%') ORDER BY family, name ASC")
    suspend fun search(search: String): List<StudentsEntity>

    @Query("SELECT * FROM students WHERE (family LIKE '%' || :search || '%') OR (name LIKE '%' || :search || '%') ORDER BY family, name ASC")
    fun searchFlow(search: String): Flow<List<StudentsEntity>>

    /**
     * Combines the not-in-class filter with the name search, and both must hold.
     */
    @Query("SELECT * FROM students WHERE id NOT IN (SELECT student_id FROM student_class WHERE class_id= :classId) AND ((students.family LIKE '%' || :search || '%') OR (students.name LIKE '%' || :search || '%')) ORDER BY family, name ASC")
    fun getSearchStudentsNotInClassFlow(search: String, classId: Int): Flow<List<StudentsEntity>>

    // Additional useful queries
    @Query("SELECT COUNT(*) FROM students")
    suspend fun getCount(): Int

    /**
     * Checks the student_id column, not the key id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM students WHERE student_id = :studentId)")
    suspend fun exists(studentId: Int): Boolean

    /**
     * Deletes by the student_id column, so a caller holding the key id needs delete or a lookup
     * first.
     */
    @Query("DELETE FROM students WHERE student_id = :studentId")
    suspend fun deleteByStudentId(studentId: Int)

    @Query("DELETE FROM students")
    suspend fun deleteAll()

    /**
     * IGNORE skips students whose key already exists and inserts the rest, so for a repeated key
     * the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(students: List<StudentsEntity>)

    @Transaction
    @Query("SELECT * FROM student_class INNER JOIN classes ON student_class.class_id=classes.id WHERE student_id = :studentId ORDER BY date DESC")
    suspend fun getClassesByStudentId(studentId: Int): List<ClassesEntity>
}
