/*
 * Reads and writes classes and finds them through their week_day rows, which join on class_id. The
 * methods that are neither suspend nor Flow block the calling thread, and Room refuses them on the
 * main thread unless the builder allows it.
 */
package com.quarifen.clattend.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarifen.clattend.database.data.ClassWithWeekDays
import com.quarifen.clattend.database.entities.ClassesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ClassesDao {

    /**
     * On a key conflict, ROLLBACK aborts and throws instead of replacing; on success Room returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    suspend fun insert(classes: ClassesEntity): Long

    @Query("SELECT * FROM classes WHERE classes.id =  :id")
    fun getById(id: Int): ClassesEntity

    @Query("SELECT * FROM classes")
    fun getAll(): List<ClassesEntity>

    @Delete
    suspend fun delete(classes: ClassesEntity)

    @Update
    suspend fun update(classes: ClassesEntity)

    @Transaction
    @Query("SELECT * FROM classes")
    fun getAllClassesWithWeekDays(): List<ClassWithWeekDays>

    @Transaction
    @Query("SELECT * FROM classes WHERE id = :classId")
    fun getClassWithWeekDays(classId: Int): ClassWithWeekDays?

    // Get classes that meet on a specific weekday
    @Query(
        """
        SELECT classes.* 
        FROM classes 
        INNER JOIN week_day ON classes.id = week_day.class_id 
        WHERE week_day.week_day = :weekDay
    """
    )
    /**
     * This is a plain join, so a class with two week_day rows for the same day is returned twice;
     * getClassesByWeekDays below uses DISTINCT.
     */
    fun getClassesByWeekDay(weekDay: Int): List<ClassesEntity>

    // Get classes that meet on multiple weekdays
    @Query(
        """
        SELECT DISTINCT classes.* 
        FROM classes 
        INNER JOIN week_day ON classes.id = week_day.class_id 
        WHERE week_day.week_day IN (:weekDays)
    """
    )
    /**
     * DISTINCT returns a class once even when it meets on several of the listed days; for example,
     * days [1, 3] and a class on both give one row.
     */
    fun getClassesByWeekDays(weekDays: List<Int>): List<ClassesEntity>

    // Get classes ordered by weekday
    @Query(
        """
        SELECT classes.*, week_day.week_day
        FROM classes 
        INNER JOIN week_day ON classes.id = week_day.class_id 
        WHERE week_day.week_day = :weekDay
        ORDER BY week_day.week_day
    """
    )
    fun getClassesByWeekDayOrdered(weekDay: Int): List<ClassesEntity>

    // Most recently inserted class
    @Query("SELECT * FROM classes ORDER BY id DESC")
    suspend fun getLastClass(): ClassesEntity?

    @Query("SELECT classes.* FROM classes INNER JOIN week_day ON classes.id = week_day.class_id WHERE week_day.week_day = :weekDay")
    fun getClassesByWeekDayFlow(weekDay: Int): Flow<List<ClassesEntity>>

    //search
    @Query("SELECT classes.* FROM classes INNER JOIN week_day ON classes.id = week_day.class_id WHERE week_day.week_day = :weekDay AND (name LIKE '%' || :search || '%')  ORDER BY start_time ASC")
    fun getSearchClassesByWeekDaysFlow(search: String, weekDay: Int): Flow<List<ClassesEntity>>
}
