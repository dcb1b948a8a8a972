package com.quarifen.clattend.database.entities

/**
 * Plain data holder; values are held as given, with nothing checked on construction.
 */
data class StudentsEntity(
    var id: Int,
    var studentId: Int,
    var name: String,
    var family: String
)
