package com.quarifen.clattend.database.data

import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity

/**
 * Fields are var, so the student, enrollment and session rows can be swapped after construction.
 */
data class StudentWithClassAndSession(
    var student: StudentsEntity,
    var studentClass: StudentClassEntity,
    var classSession: ClassSessionEntity
)
