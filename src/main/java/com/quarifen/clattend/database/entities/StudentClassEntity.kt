package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Plain data holder; time and date stay fixed after construction, while the ids can be reassigned.
 */
@Entity(tableName = "student_class")
data class StudentClassEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "class_id") var cid: Int,
    @ColumnInfo(name = "student_id") var sid: Int,
    val time: String,
    val date: String,
)
