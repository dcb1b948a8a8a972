package com.quarifen.clattend.database.data

import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.WeekDayEntity

/**
 * Groups one class row with its weekday rows; the list may be empty.
 */
data class ClassWithWeekDays(
    val classEntity: ClassesEntity,
    val weekDays: List<WeekDayEntity>
)
