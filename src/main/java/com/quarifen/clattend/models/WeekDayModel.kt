/*
 * Pairs two integers, dayName and dayId, with a mutable selection flag that defaults to false.
 */
package com.quarifen.clattend.models

data class WeekDayModel(
    val dayName: Int,
    val dayId: Int,
    var isSelected: Boolean = false
)
