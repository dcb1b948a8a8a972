/*
 * Plain pair of a student row and its student-class link row, without Room annotations.
 */
package com.quarifen.clattend.database.data

import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity

data class StudentWithClassInfo(
    val student: StudentsEntity,
    val studentClass: StudentClassEntity
)
