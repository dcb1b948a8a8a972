package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Plain data holder; values are held as given, with nothing checked on construction.
 */
@Entity(tableName = "students")
data class StudentsEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "student_id") var studentId: Int,
    var name: String,
    var family: String
)
