package com.quarifen.clattend.database.entities

/**
 * Only id has a default of 0, so cid and weekDay must always be passed.
 */
data class WeekDayEntity(
    var id : Int = 0,
    var cid : Int,
    val weekDay : Int
)
