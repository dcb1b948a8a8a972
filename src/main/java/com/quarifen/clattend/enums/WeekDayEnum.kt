/*
 * Numbers the seven weekdays from 0 for Saturday to 6 for Friday, and WeeKList builds display
 * lists of them.
 */
package com.quarifen.clattend.enums

import com.quarifen.clattend.R
import com.quarifen.clattend.models.WeekDayModel
import com.quarifen.clattend.utils.DateTimeHelper

/**
 * weekday is the id stored in WeekDayModel.dayId, which is how days are matched.
 */
enum class WeekDayEnum(val weekday: Int) {
    SATURDAY(0),
    SUNDAY(1),
    MONDAY(2),
    TUESDAY(3),
    WEDNESDAY(4),
    THURSDAY(5),
    FRIDAY(6);

    object WeeKList{

        /**
         * Starts the week on Saturday.
         */
        private val languageFaList = listOf(
            WeekDayModel(R.string.week_day_saturday, SATURDAY.weekday),
            WeekDayModel(R.string.week_day_sunday, SUNDAY.weekday),
            WeekDayModel(R.string.week_day_monday, MONDAY.weekday),
            WeekDayModel(R.string.week_day_tuesday, TUESDAY.weekday),
            WeekDayModel(R.string.week_day_wednesday, WEDNESDAY.weekday),
            WeekDayModel(R.string.week_day_thursday, THURSDAY.weekday),
            WeekDayModel(R.string.week_day_friday, FRIDAY.weekday)
        )

        /**
         * Holds the same seven entries as the Saturday-first list, reordered to start on Sunday.
         */
        private val languageEnList = listOf(
            WeekDayModel(R.string.week_day_sunday, SUNDAY.weekday),
            WeekDayModel(R.string.week_day_monday, MONDAY.weekday),
            WeekDayModel(R.string.week_day_tuesday, TUESDAY.weekday),
            WeekDayModel(R.string.week_day_wednesday, WEDNESDAY.weekday),
            WeekDayModel(R.string.week_day_thursday, THURSDAY.weekday),
            WeekDayModel(R.string.week_day_friday, FRIDAY.weekday),
            WeekDayModel(R.string.week_day_saturday, SATURDAY.weekday)
        )

        /**
         * Only an exact "fa" returns the Saturday-first list; any other value, including an empty
         * string, gets the Sunday-first one.
         */
        fun getWeekDaysListByLanguage(language: String): List<WeekDayModel>{
            return if (language == KeyApplicationEnum.KEY_LANGUAGE_FA.key) languageFaList else languageEnList
        }

        /**
         * Both lists hold the same entries, so searching the Saturday-first one gives the same
         * match as the other would. The result is null when the helper's value matches no id from
         * 0 to 6.
         */
        fun getTodayWeekDay(): WeekDayModel? {
            val weekDay = DateTimeHelper.getWeekDayFromCalendar()
            return languageFaList.firstOrNull {
                it.dayId == weekDay
            }
        }
    }
}
