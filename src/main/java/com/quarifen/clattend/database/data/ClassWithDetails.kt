/*
 * Pairs a class row with flags for whether it has students and sessions.
 */
package com.quarifen.clattend.database.data

import com.quarifen.clattend.database.entities.ClassesEntity

data class ClassWithDetails(val classInfo: ClassesEntity, val hasStudents: Boolean, val hasSessions:Boolean)
