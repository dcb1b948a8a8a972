package com.quarifen.clattend.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert; times and dates are stored as free strings.
 */
@Entity(tableName = "classes")
data class ClassesEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val name: String,
    val number: Int,
    val startTime: String,
    val endTime: String,
    val startDate: String,
    val endDate: String,
    val location: String,
    val room: String
)
