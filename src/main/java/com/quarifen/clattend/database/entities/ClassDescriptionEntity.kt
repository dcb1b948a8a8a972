package com.quarifen.clattend.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id on insert; cid is a plain Int, with no foreign key declared.
 */
@Entity(tableName = "classDescription")
data class ClassDescriptionEntity(
    @PrimaryKey(autoGenerate = true)
    var id:Int,
    var cid:Int,
    var text:String,
    var time:String,
    var date:String
)
