/*
 * Bundles a named, dated snapshot of the rows of seven entity tables for backup: students,
 * classes, weekdays, class descriptions, sessions, student-class links and their descriptions. The
 * lists are mutable, so callers can fill them after construction. hasInformation reports whether
 * the snapshot holds any rows at all.
 */
package com.quarifen.clattend.models

import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.database.entities.WeekDayEntity

data class BackupDatabaseData(val name:String,
                              val date: String,
                              val students:MutableList<StudentsEntity>,
                              val classes:MutableList<ClassesEntity>,
                              val classWeekDays:MutableList<WeekDayEntity>,
                              val classDescriptions:MutableList<ClassDescriptionEntity>,
                              val classSessions:MutableList<ClassSessionEntity>,
                              val classStudents:MutableList<StudentClassEntity>,
                              val classStudentDescriptions:MutableList<StudentClassDescriptionEntity>)
    {
        /**
         * Returns true as soon as any of the seven lists is non-empty. Name and date are ignored,
         * so a snapshot with only metadata counts as empty. For example, zero students but one
         * class session gives true.
         */
        fun hasInformation(): Boolean
            {
                if (students.isNotEmpty()) return true
                if (classes.isNotEmpty()) return true
                if (classWeekDays.isNotEmpty()) return true
                if (classDescriptions.isNotEmpty()) return true
                if (classSessions.isNotEmpty()) return true
                if (classStudents.isNotEmpty()) return true
                if (classStudentDescriptions.isNotEmpty()) return true
                return false
            }
    }
