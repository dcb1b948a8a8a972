/*
 * Room table class_session, one row per session record with a present flag, score, time and date.
 */
package com.quarifen.clattend.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sc_id is indexed, which speeds lookups of rows by that column.
 */
@Entity(tableName = "class_session")
data class ClassSessionEntity (
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "session_id") val sessionId: Int,
    @ColumnInfo(name = "sc_id", index = true) var scId: Int,
    @ColumnInfo(name = "present") var status: Boolean,
    var score: String,
    val time: String,
    val date: String
)
