/*
 * Relays a class's week-day list, nulls included, unchanged to the callback.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.WeekDayEntity

fun getWeekDayByClassIdCallback(
    callBack: (List<WeekDayEntity?>?) -> Unit,
    weekDays: List<WeekDayEntity?>?
) {
    callBack(weekDays)
}
