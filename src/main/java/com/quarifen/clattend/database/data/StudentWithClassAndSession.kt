/*
 * Maps one joined query row onto a student, its student-class link and a session.
 */
package com.quarifen.clattend.database.data

import androidx.room.Embedded
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity

/**
 * The student_ and link_ prefixes keep shared column names such as id apart, so session columns
 * must keep unprefixed names.
 */
data class StudentWithClassAndSession(
    @Embedded(prefix = "student_") var student: StudentsEntity,
    @Embedded(prefix = "link_") var studentClass: StudentClassEntity,
    @Embedded var classSession: ClassSessionEntity
)
