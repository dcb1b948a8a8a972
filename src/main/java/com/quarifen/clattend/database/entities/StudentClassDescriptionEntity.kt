package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Plain data holder; fields are held as given, with no check on the time and date strings.
 */
@Entity(tableName = "student_class_description")
data class StudentClassDescriptionEntity (
    @PrimaryKey(autoGenerate = true) var id : Int,
    @ColumnInfo(name = "sc_id") var scId : Int,
    @ColumnInfo(name = "description") var text : String,
    var time : String,
    var date : String
)
