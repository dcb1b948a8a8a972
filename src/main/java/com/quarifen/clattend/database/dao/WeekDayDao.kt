/*
 * Stores week_day rows, each linking a class (class_id) to one weekday number, so a class meeting
 * on several days has several rows. ClassesDao joins on these rows to list a day's classes, so
 * changes here reshape those lists, and the Flow readers re-emit on every change.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarifen.clattend.database.entities.WeekDayEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WeekDayDao {
    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(weekDay: WeekDayEntity)

    /**
     * IGNORE skips rows whose key already exists, while insert above replaces them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(weekDays: List<WeekDayEntity>)

    // Delete operations
    @Delete
    suspend fun delete(weekDay: WeekDayEntity)

    /**
     * Clears a class's whole schedule, for example before inserting its new days or when the class
     * is deleted.
     */
    @Query("DELETE FROM week_day WHERE class_id = :classId")
    suspend fun deleteByClassId(classId: Int)

    /**
     * Removes that weekday from every class at once.
     */
    @Query("DELETE FROM week_day WHERE week_day = :weekDay")
    suspend fun deleteByWeekDay(weekDay: Int)

    @Query("DELETE FROM week_day")
    suspend fun deleteAll()

    // Select operations
    @Query("SELECT * FROM week_day")
    suspend fun getAll(): List<WeekDayEntity>

    @Query("SELECT * FROM week_day WHERE id = :id")
    suspend fun getById(id: Int): WeekDayEntity?

    @Query("SELECT * FROM week_day WHERE id = :id")
    fun getByIdFlow(id: Int): Flow<WeekDayEntity?>

    @Query("SELECT * FROM week_day WHERE class_id = :classId")
    suspend fun getByClassId(classId: Int): List<WeekDayEntity>

    @Query("SELECT * FROM week_day WHERE class_id = :classId")
    fun getByClassIdFlow(classId: Int): Flow<List<WeekDayEntity>>

    @Query("SELECT * FROM week_day WHERE week_day = :weekDay")
    suspend fun getByWeekDay(weekDay: Int): List<WeekDayEntity>

    @Query("SELECT * FROM week_day WHERE week_day = :weekDay")
    fun getByWeekDayFlow(weekDay: Int): Flow<List<WeekDayEntity>>

    // Update
    @Update
    suspend fun update(weekDay: WeekDayEntity)
}
