/*
 * Room table class_description of timed, dated entries for a class; cid and text are stored as
 * class_id and title.
 */
package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "class_description")
data class ClassDescriptionEntity(
    @PrimaryKey(autoGenerate = true)
    var id:Int,
    @ColumnInfo(name = "class_id") var cid:Int,
    @ColumnInfo(name = "title") var text:String,
    var time:String,
    var date:String
)
