package com.quarifen.clattend.database.entities

/**
 * Plain data holder; time and date stay fixed after construction, while the ids can be reassigned.
 */
data class StudentClassEntity(
    var id: Int,
    var cid: Int,
    var sid: Int,
    val time: String,
    val date: String,
)
