/*
 * Reads and writes class_description rows, which are notes that belong to a class through
 * class_id; lists come back sorted by title. The Flow variants re-run their query and emit again
 * whenever Room sees the table change, so observers update after any insert, update or delete
 * here.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ClassDescriptionDao {

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(description: ClassDescriptionEntity)

    /**
     * IGNORE skips any row whose key already exists and keeps inserting the rest, while insert
     * above uses REPLACE and overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(descriptions: List<ClassDescriptionEntity>)

    // Update
    @Update
    suspend fun update(description: ClassDescriptionEntity)

    // Delete operations
    @Delete
    suspend fun delete(description: ClassDescriptionEntity)

    /**
     * Removes every note of the class in one statement, whatever their titles.
     */
    @Query("DELETE FROM class_description WHERE class_id = :classId")
    suspend fun deleteByClassId(classId: Int)

    // Select operations
    @Query("SELECT * FROM class_description ORDER BY title")
    suspend fun getAll(): List<ClassDescriptionEntity>

    @Query("SELECT * FROM class_description WHERE id = :id")
    suspend fun getById(id: Int): ClassDescriptionEntity?

    @Query("SELECT * FROM class_description WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<ClassDescriptionEntity?>

    @Query("SELECT * FROM class_description WHERE class_id = :classId ORDER BY title")
    suspend fun getByClassId(classId: Int): List<ClassDescriptionEntity>

    @Query("SELECT * FROM class_description WHERE class_id = :classId ORDER BY title")
    fun getByClassIdFlow(classId: Int): Flow<List<ClassDescriptionEntity>>
}
