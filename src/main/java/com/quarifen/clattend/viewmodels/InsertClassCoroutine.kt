package com.quarifen.clattend.viewmodels

import android.app.Activity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts a class entity and its week day entities into the database within a coroutine scope.
 *
 * Sets the loading state to true, inserts the given `ClassesEntity`, builds a `WeekDayEntity`
 * for each selected week day using the new class ID and inserts them. It then updates the loading
 * state and invokes the `insertClassSuccess` function on the main thread. If an exception occurs,
 * it sets the error message and resets the loading state.
 */
suspend fun ClassViewModel.insertClassCoroutine(
    classEntity: ClassesEntity,
    weekDays: List<Int>,
    activity: Activity,
    onSuccess: () -> Unit
) {

    // Set the loading state to true
    _isLoading.postValue(true)

    // Class insertion runs first, before the week days, because each WeekDayEntity needs the ID it
    // returns. If that insert throws, no week days are written. An empty weekDays list inserts the
    // class alone.
    try {
        // Insert the class into the database and get the class ID
        val classId = repositoryDatabase.insertClass(classEntity).toInt()

        // Create a list of WeekDayEntity objects
        val weekDaysEntities = weekDays.map { weekDayInt ->
            WeekDayEntity(0, classId, weekDayInt)
        }

        // Insert the week days into the database
        repositoryDatabase.insertWeekDays(weekDaysEntities)

        // Set the loading state to false after successful insertion
        _isLoading.postValue(false)

        // Handle success response on the main thread
        withContext(Dispatchers.Main) {
            // This runs on the main thread, since insertClassSuccess is given an Activity and the
            // caller's onSuccess callback.
            insertClassSuccess(activity, onSuccess = onSuccess)
        }
    } catch (e: Exception) {
        // Set the error message if an exception occurs
        _errorMessage.postValue(e.message)

        // Set the loading state to false in case of error
        _isLoading.postValue(false)
    }
}
