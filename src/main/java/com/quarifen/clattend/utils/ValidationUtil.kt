/*
 * Validates user input without side effects. Boolean checks cover email, the app PIN and week
 * days. Callback checks for account passwords and classes report the first failing rule as a
 * string resource id, or call onSuccess. validationUpdateClass runs the full class check first and
 * only then compares with the stored class.
 */
package com.quarifen.clattend.utils

import android.util.Patterns
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.ClassesEntity

/**
 * Checks of the values a user types: emails, passwords and the fields of a class. Failures are
 * reported as string resource ids.
 */
class ValidationUtil {

    /**
     * The empty check short-circuits, and matches() requires the whole string to fit
     * Patterns.EMAIL_ADDRESS.
     */
    fun isValidEmail(email: String): Boolean =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The app's local password (the keypad PIN) has at least MIN_APP_PASSWORD characters. */
    fun validationPassword(password: String): Boolean = password.length >= MIN_APP_PASSWORD

    fun validationPasswordAccount(
        password: String,
        confirmPassword: String,
        onError: (Int) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Checks run in order and only the first failure is reported: 'abc' with 'abc' gives too
        // short, while 'abcdefgh' with 'abcdefgi' gives not match.
        when {
            password.isEmpty() -> onError(R.string.validation_password_empty)
            confirmPassword.isEmpty() -> onError(R.string.validation_confirm_password_empty)
            password.length < MIN_ACCOUNT_PASSWORD -> onError(R.string.validation_password_too_short)
            password != confirmPassword -> onError(R.string.validation_password_not_match)
            else -> onSuccess()
        }
    }

    fun validationClassWeekDays(weekDays: List<Int>): Boolean = weekDays.isNotEmpty()

    fun validationClassEntity(
        classEntity: ClassesEntity,
        weekDays: List<Int>,
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {
        // Field errors win over the week-day error, so an empty weekDays list is reported only
        // when every field passes.
        val error = classEntityError(classEntity)
            ?: if (validationClassWeekDays(weekDays)) null else R.string.validation_class_week_days_empty
        if (error == null) onSuccess() else onError(error)
    }

    /** Like validationClassEntity, and refuses an update that changes nothing. */
    fun validationUpdateClass(
        classEntity: ClassesEntity,
        currentClassEntity: ClassesEntity,
        weekDays: List<Int>,
        currentWeekDays: List<Int>,
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {
        validationClassEntity(classEntity, weekDays, {
            // The id is copied from the stored class so only the other fields count, and sets
            // ignore order and repeats: days [1, 3] and [3, 1, 1] count as unchanged.
            val unchanged = classEntity.copy(id = currentClassEntity.id) == currentClassEntity &&
                    weekDays.toSet() == currentWeekDays.toSet()
            if (unchanged) onError(R.string.validation_class_change_update) else onSuccess()
        }, onError)
    }

    /**
     * isBlank also rejects text made only of whitespace, and number must be at least 1.
     */
    private fun classEntityError(classEntity: ClassesEntity): Int? = when {
        classEntity.name.isBlank() -> R.string.validation_class_name_empty
        classEntity.number <= 0 -> R.string.validation_class_code_invalid
        classEntity.startTime.isBlank() -> R.string.validation_class_start_time_empty
        classEntity.endTime.isBlank() -> R.string.validation_class_end_time_empty
        classEntity.startDate.isBlank() -> R.string.validation_class_start_date_empty
        classEntity.endDate.isBlank() -> R.string.validation_class_end_date_empty
        classEntity.location.isBlank() -> R.string.validation_class_location_empty
        classEntity.room.isBlank() -> R.string.validation_class_room_empty
        else -> null
    }

    companion object {
        const val MIN_APP_PASSWORD = 4
        const val MIN_ACCOUNT_PASSWORD = 8
    }
}
