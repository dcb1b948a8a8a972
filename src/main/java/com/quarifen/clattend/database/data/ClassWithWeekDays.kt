/*
 * Room relation result that loads a class row together with every week-day row whose class_id
 * equals its id.
 */
package com.quarifen.clattend.database.data

import androidx.room.Embedded
import androidx.room.Relation
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.WeekDayEntity

data class ClassWithWeekDays(
    @Embedded val classEntity: ClassesEntity,
    @Relation(parentColumn = "id", entityColumn = "class_id")
    val weekDays: List<WeekDayEntity>
)
