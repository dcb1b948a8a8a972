/*
 * Holds one attendance flag and score, defaulting to absent with zero.
 */
package com.quarifen.clattend.models.tableModels

data class AttendanceStatus(
    val isPresent: Boolean = false,
    val score: Int=0,
)
