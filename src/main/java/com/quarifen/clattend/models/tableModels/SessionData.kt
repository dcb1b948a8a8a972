/*
 * Maps Int keys to attendance status for one session date; the map starts empty and mutable.
 */
package com.quarifen.clattend.models.tableModels

data class SessionData(
    val date: String,
    var studentsAttendance: MutableMap<Int, AttendanceStatus> = mutableMapOf()
)
