package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * scId is indexed for lookups by that column; status and score stay mutable, while time and date
 * do not.
 */
@Entity(tableName = "classSession")
data class ClassSessionEntity (
    @PrimaryKey(autoGenerate = true) var id: Int,
    val sessionId: Int,
    @ColumnInfo(index = true) var scId: Int,
    var status: Boolean,
    var score: String,
    val time: String,
    val date: String
)
