/*
 * Room entity for table "week_day", linking a class_id to an integer week_day; the id defaults to
 * 0 so Room assigns it on insert.
 */
package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "week_day")
data class WeekDayEntity(
    @PrimaryKey(autoGenerate = true) var id : Int = 0,
    @ColumnInfo(name = "class_id") var cid : Int,
    @ColumnInfo(name = "week_day") val weekDay : Int
)
