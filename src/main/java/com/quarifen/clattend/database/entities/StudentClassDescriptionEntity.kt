package com.quarifen.clattend.database.entities

/**
 * Plain data holder; fields are held as given, with no check on the time and date strings.
 */
data class StudentClassDescriptionEntity (
    var id : Int,
    var scId : Int,
    var text : String,
    var time : String,
    var date : String
)
