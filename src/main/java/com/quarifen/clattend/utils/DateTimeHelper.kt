package com.quarifen.clattend.utils

import com.quarifen.clattend.webservice.model.response.ResponseUserData
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeHelper {

    /**
     * Returns the current day of the week, numbered as WeekDayEnum (Saturday = 0 .. Friday = 6).
     */
    fun getWeekDayFromCalendar(): Int {
        val calendar=Calendar.getInstance()
        // DAY_OF_WEEK runs Sunday = 1 .. Saturday = 7, so % 7 maps Saturday 7 to 0, Sunday to 1
        // and Friday 6 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) % 7
    }

    /**
     * Parses a date string into a Date object.
     * @param dateString The date string in "yyyy/MM/dd" format.
     * @return A Date object or null if parsing fails.
     */
    fun stringToDate(dateString: String): Date? {
        // SimpleDateFormat is lenient by default, so "2024/02/30" parses as 2024/03/01 instead of
        // failing.
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return try {
            format.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun stringToTime(timeString: String): LocalTime? {
        return try {
            // Accepts ISO times only, such as "08:30" or "08:30:15"; "8:30" yields null.
            LocalTime.parse(timeString)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Parses a date-time string into a Java 8 LocalDateTime object.
     */
    private fun parseDateTime(dateTimeStr: String): LocalDateTime {
        // Unparseable input throws DateTimeParseException, which both split functions pass on to
        // their callers.
        return LocalDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_DATE_TIME)
    }

    /**
     * Extracts the date from a date-time string in "yyyy/MM/dd" format.
     */
    fun splitDateTimeToDate(dateTimeStr: String): String {
        val localDateTime = parseDateTime(dateTimeStr)
        // LocalDate prints "2024-03-20"; dashes become slashes to match the "yyyy/MM/dd" format
        // used elsewhere.
        return localDateTime.toLocalDate().toString().replace("-", "/")
    }

    /**
     * Extracts the time from a date-time string.
     */
    fun splitDateTimeToTime(dateTimeStr: String): String {
        val localDateTime = parseDateTime(dateTimeStr)
        // LocalTime drops zero seconds, giving "08:30" but "08:30:15".
        return localDateTime.toLocalTime().toString()
    }

    /**
     * Gets the current date in a given format.
     */
    fun getCurrentDate(format: String = "yyyy/MM/dd"): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(Date())
    }

    /**
     * Compares the current date to the expiration date of a subscription.
     */
    fun compareDatesByUserData(data: ResponseUserData, onNotExpired: (Int) -> Unit, onExpired: () -> Unit) {
        val currentDate = getCurrentDate()
        val expireDate = splitDateTimeToDate(data.expiresAt)
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val currentDateParsed = formatter.parse(currentDate)
        val expireDateParsed = formatter.parse(expireDate)

        if (currentDateParsed == null || expireDateParsed == null) {
            onExpired()
            return
        }

        // On the expiry day itself the days difference is 0 and the subscription still counts as
        // active.
        if (currentDate == expireDate || currentDateParsed.before(expireDateParsed)) {
            val daysDifference = getDaysDifference(currentDateParsed, expireDateParsed)
            onNotExpired(daysDifference)
        } else if (currentDateParsed.after(expireDateParsed)) {
            onExpired()
        }
    }

    /**
     * Compares the current date with a given date.
     */
    fun compareCurrentDateByDate(selectDate: String): Int {
        if (selectDate.isEmpty()) return -1
        val currentDate = getCurrentDate()
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val currentDateParsed = formatter.parse(currentDate)
        val selectedDateParsed = formatter.parse(selectDate)

        if (currentDateParsed == null || selectedDateParsed == null) return -1

        // Positive when selectDate is in the past: yesterday gives 1, tomorrow gives -1, the same
        // value as empty input.
        return getDaysDifference(selectedDateParsed, currentDateParsed)
    }

    /**
     * Calculates the difference in days between two dates.
     */
    private fun getDaysDifference(startDate: Date, endDate: Date): Int {
        val diff = endDate.time - startDate.time
        // Integer division truncates toward zero: 172,800,000 ms is 2 days, and any part of a day
        // is dropped.
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Gets the current time in a given format.
     */
    fun getCurrentTime(format: String = "HH:mm"): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(Date())
    }

    /**
     * Gets the current date and time in a given format.
     */
    fun getCurrentDateTime(format: String = "yyyy/MM/dd HH:mm:ss"): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(Date())
    }

    /**
     * Gets the current date (yyyy/MM/dd) using the default locale.
     */
    fun getPersianDate(): String {
        val pattern = "yyyy/MM/dd"
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(Date())
    }
    /**
     * Gets the current time in 12-hour format.
     */
    fun getTime12Hour(): String {
        val pattern = "hh:mm a"
        // The AM/PM marker text follows the default locale.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(Date())
    }

    /**
     * Gets the current time in 24-hour format.
     */
    fun getTime24Hour(): String {
        val pattern = "HH:mm"
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(Date())
    }

    /**
     * Converts a date from Jalali to Gregorian.
     */
    fun jalaliToGregorian(date: String): String {
        if (date.isEmpty()) return date // an empty field stays empty, for validation to report
        // Expects three numeric parts; fewer throws IndexOutOfBoundsException, non-digits
        // NumberFormatException.
        val parts = date.split("/")
        val jalali = PersianCalendar()
        jalali.setPersianDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
        val gregorian = Calendar.getInstance()
        gregorian.timeInMillis = jalali.timeInMillis
        // Calendar.MONTH is zero-based, hence + 1. String.format uses the default locale, which
        // may print non-ASCII digits.
        return String.format("%04d/%02d/%02d", gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Converts a date from Gregorian to Jalali.
     */
    fun gregorianToJalali(date: String): String {
        val parts = date.split("/").map { it.toInt() }
        // Month is shifted to zero-based, so "2024/03/20" becomes set(2024, 2, 20); the time of
        // day stays at now.
        val gregorian = Calendar.getInstance().apply { set(parts[0], parts[1]-1, parts[2]) }
        val jalali = PersianCalendar().apply { timeInMillis = gregorian.timeInMillis }
        return String.format("%04d/%02d/%02d", jalali.persianYear, jalali.persianMonth, jalali.persianDay)
    }
}
