/*
 * Lists the six class menu actions, from editing to deleting a class.
 */
package com.quarifen.clattend.enums

enum class ClassMenuEnums {
    CLASS_EDIT,
    CLASS_DESCRIPTION,
    CLASS_LAST_SESSION,
    CLASS_STUDENTS,
    CLASS_STATISTIC,
    CLASS_DELETE
}
