/*
 * Marks whether a student is outside or inside a class.
 */
package com.quarifen.clattend.enums

enum class StudentManagementEnum {
    STUDENT_NOT_IN_CLASS,
    STUDENT_IN_CLASS
}
