/*
 * Declares the Room database over seven tables: classes, their weekdays, students, the
 * student_class links between them, session rows per link, and two kinds of description notes.
 * Room generates the implementation, and each abstract accessor hands out the DAO for one table.
 * The link table's id (sc_id) is how sessions and student notes reach a student or a class.
 */
package com.quarifen.clattend.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.quarifen.clattend.database.dao.ClassDescriptionDao
import com.quarifen.clattend.database.dao.ClassSessionDao
import com.quarifen.clattend.database.dao.ClassesDao
import com.quarifen.clattend.database.dao.StudentClassDao
import com.quarifen.clattend.database.dao.StudentClassDescriptionDao
import com.quarifen.clattend.database.dao.StudentsDao
import com.quarifen.clattend.database.dao.WeekDayDao
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity

/**
 * Room compares the stored schema with version 2, so any change to these entities needs a higher
 * number and a migration or destructive fallback where the database is built. exportSchema = false
 * means no schema file is written.
 */
@Database(
    entities = [
        ClassesEntity::class,
        WeekDayEntity::class,
        StudentsEntity::class,
        StudentClassEntity::class,
        ClassSessionEntity::class,
        ClassDescriptionEntity::class,
        StudentClassDescriptionEntity::class,
    ],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun studentDao(): StudentsDao

    abstract fun classesDao(): ClassesDao

    abstract fun weekDayDao(): WeekDayDao

    abstract fun studentClassDao(): StudentClassDao

    abstract fun classSessionDao(): ClassSessionDao

    abstract fun classDescriptionDao(): ClassDescriptionDao

    abstract fun studentClassDescriptionDao(): StudentClassDescriptionDao

}
