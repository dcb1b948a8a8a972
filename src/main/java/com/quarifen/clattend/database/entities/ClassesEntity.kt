/*
 * Room table classes holding a class's name, number, start and end times and dates, location,
 * room, status and a nullable weekly flag.
 */
package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 so Room generates the key on insert.
 */
@Entity(tableName = "classes")
data class ClassesEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val name: String,
    val number: Int,
    @ColumnInfo(name = "start_time") val startTime: String,
    @ColumnInfo(name = "end_time") val endTime: String,
    @ColumnInfo(name = "start_date") val startDate: String,
    @ColumnInfo(name = "end_date") val endDate: String,
    val location: String,
    val room: String,
    val status: Int,
    val isWeekly: Boolean?
)
