/*
 * Backs the class screens with database reads and writes for classes, their week days, sessions
 * and descriptions, done on the IO dispatcher. Class lists and descriptions come from flows
 * collected into StateFlows, and each collector is kept in a Job so that a new query cancels the
 * old one. Loading, error and success states are LiveData, set with postValue off the main thread
 * or with value inside withContext(Main). Inserts and updates run only after ValidationUtil
 * accepts the input, and results reach the caller through callbacks on the main thread.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.R
import com.quarifen.clattend.database.data.ClassWithDetails
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.enums.WeekDayEnum
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.ValidationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Held from reading the last session id until the new session's rows are inserted. */
private val sessionIdLock = Mutex()

/**
 * Hilt builds this with the two repositories injected. sessionIdLock is declared at top level, not
 * in the class, so every instance of this class in the process waits on the same mutex.
 */
@HiltViewModel
class ClassViewModel @Inject constructor(
    internal val repositoryDatabase: DatabaseRepository,
    private val sharedRepository: SharedRepository
) : ViewModel() {

    // Its callbacks decide whether insertClass and updateClass touch the database at all.
    private val validation = ValidationUtil()

    // Holds an empty list until the first emission from the flow collected in
    // getClassDescriptions.
    internal val _classDescriptions = MutableStateFlow<List<ClassDescriptionEntity>>(emptyList())
    val classDescriptions: StateFlow<List<ClassDescriptionEntity>> = _classDescriptions.asStateFlow()
    private var classDescriptionsJob: Job? = null


    // Has no initial value, so observers receive nothing until the first call sets it.
    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // Holds the latest error text, or null when there is none. clearError resets it to null.
    val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    internal val _successMessage = MutableLiveData<String?>()
    val successMessage: LiveData<String?> = _successMessage

    // Null means no class query has emitted yet, which is not the same as an empty result list.
    internal val _classWithDetails = MutableStateFlow<List<ClassWithDetails?>?>(null)
    val classWithDetails: StateFlow<List<ClassWithDetails?>?> = _classWithDetails.asStateFlow()
    // Only the query started last writes _classWithDetails; a new day or search cancels the one before.
    private var classWithDetailsJob: Job? = null

    // Creates one session row per student in the class, all sharing a new session id, and passes
    // that id to onSuccess on the main thread. Failures go to onError with the exception message.
    fun generateNewSession(
        classId: Int,
        onSuccess: (sessionId: Int) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            // Taken after the loading flag is posted and before any read, so the id computation
            // and the insert run as one step under the lock.
            sessionIdLock.lock()
            try {
                val students = repositoryDatabase.getStudentsClassInClassByClassId(classId)
                val lastSessionId = repositoryDatabase.getLastSessionId()
                // The new session id is one above the highest stored one, or 1 when none exists
                // yet. With a stored maximum of 7, every row written here gets session id 8. This
                // read and the insert below hold sessionIdLock, so two sessions created at once
                // get different ids.
                val sessionId = 1 + (lastSessionId?.sessionId ?: 0)
                // The time and date helpers are called once per student inside map, not once for
                // the whole batch.
                val sessions = students.map {
                    ClassSessionEntity(
                        0,
                        sessionId,
                        it.id,
                        false,
                        "",
                        DateTimeHelper.getTime24Hour(),
                        DateTimeHelper.getCurrentDate()
                    )
                }

                // When the class has no students, an empty list is inserted and onSuccess still
                // receives the computed id. No row then carries that id, so the next call computes
                // the same one.
                repositoryDatabase.insertClassSessions(sessions)
                withContext(Dispatchers.Main) {
                    _isLoading.value = false
                    onSuccess(sessionId)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _isLoading.value = false
                    onError(e.message)
                }
            } finally {
                // Releasing in finally means a failed read or insert does not leave the shared
                // mutex held and block later sessions.
                sessionIdLock.unlock()
            }
        }


    }


    // With no argument, it queries the weekday value of WeekDayEnum.SATURDAY.
    fun getClassByWeekDay(weekday: Int = WeekDayEnum.SATURDAY.weekday) {
        classWithDetailsJob?.cancel()
        classWithDetailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // collect keeps running for as long as the flow emits, so this coroutine stays
                // alive until the next day or search cancels it, and an older query cannot
                // overwrite newer results.
                repositoryDatabase.getClassesByWeekDay(weekday).collect { classes ->
                    _classWithDetails.value = classes
                }
            } catch (e: Exception) {
                // This assignment runs on the IO dispatcher, not the main thread.
                // LiveData.setValue must be called on the main thread, so the error is posted.
                if (e !is CancellationException) _errorMessage.postValue(e.message)
            }
        }
    }

    // Only an empty string falls back to the plain weekday query. A string of spaces is not empty,
    // so it still runs the search.
    fun getSearchClassByWeekDay(search: String, weekday: Int) {
        if (search.isNotEmpty()) {
            classWithDetailsJob?.cancel()
            classWithDetailsJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    repositoryDatabase.getSearchClassesByWeekDayFlow(search, weekday)
                        .collect { classes ->
                            _classWithDetails.value = classes
                        }
                } catch (e: Exception) {
                    if (e !is CancellationException) _errorMessage.postValue(e.message)
                }
            }

        } else {
            getClassByWeekDay(weekday)
        }
    }

    // Fetches one class and hands it to callBack on the main thread. On failure callBack is not
    // called, and the message goes to _errorMessage instead.
    fun getClassById(id: Int, callBack: (ClassesEntity) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val classesEntity = repositoryDatabase.getClassById(id)
                // The loading flag is posted before the callback runs, so observers may see it
                // cleared before callBack has the entity.
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callBack(classesEntity) }
            } catch (e: Exception) {
                _errorMessage.postValue(e.message)
                _isLoading.postValue(false)
            }
        }
    }


    // Works the same way as getClassById, but returns the week-day rows stored for the class.
    fun getWeekDayByClassId(classId: Int, callBack: (List<WeekDayEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val weekDayEntities = repositoryDatabase.getWeekDaysByClassId(classId)

                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callBack(weekDayEntities) }
            } catch (e: Exception) {
                _errorMessage.postValue(e.message)
                _isLoading.postValue(false)
            }
        }
    }


    // Returns whatever SharedRepository stores as the app language, with no change.
    fun getLanguageApp() = sharedRepository.getLanguageApp()

    // The class row is inserted first, because its returned id is the foreign key of every
    // WeekDayEntity. A returned id of 12, for example, gives rows WeekDayEntity(0, 12, d) for each
    // d in weekDays.
    fun insertClass(
        classEntity: ClassesEntity,
        weekDays: List<Int>,
        activity: Activity,
        onSuccess: () -> Unit
    ) {
        validation.validationClassEntity(classEntity, weekDays, {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val id = repositoryDatabase.insertClass(classEntity)
                    val weekDayModels = weekDays.map { weekDay ->
                        WeekDayEntity(0, id.toInt(), weekDay)
                    }
                    repositoryDatabase.insertWeekDays(weekDayModels)
                    withContext(Dispatchers.Main) {
                        // Assigned inside withContext(Main), because setValue is only allowed on
                        // the main thread.
                        _successMessage.value =
                            activity.resources.getString(R.string.class_new_edit_add_successful)
                        onSuccess()
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { _errorMessage.value = e.message }
                }
            }

        }, { errorMessage ->
            _errorMessage.value = activity.resources.getString(errorMessage)
        })
    }

    // Updates only the class row. Week-day rows are deleted when isWeekly changes, and no new week
    // days are inserted here; updateClassWeekDays writes those.
    fun updateClass(
        classEntity: ClassesEntity,
        activity: Activity,
        currentClassesEntity: ClassesEntity,
        weekDays: List<Int>,
        currentWeekDays: List<Int>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        validation.validationUpdateClass(
            classEntity,
            currentClassesEntity,
            weekDays,
            currentWeekDays,
            {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        classEntity.id = currentClassesEntity.id // the form's entity carries no row id
                        // The old week days are removed before the row update, so a change of
                        // isWeekly leaves the class with no week-day rows.
                        if (currentClassesEntity.isWeekly != classEntity.isWeekly) {
                            repositoryDatabase.deleteWeekDaysByClassId(classEntity.id)
                        }

                        repositoryDatabase.updateClass(classEntity)

                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) { _errorMessage.value = e.message }
                    }
                }
            },
            { errorMessage ->
                _errorMessage.value = activity.resources.getString(errorMessage)
                // onError fires only when validation fails. A database exception sets
                // _errorMessage without calling onError or onSuccess.
                onError()
            }
        )
    }

    // onSuccess runs on the main thread only after the repository delete returns without throwing.
    fun deleteClass(classEntity: ClassesEntity, onSuccess: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.deleteClass(classEntity)
                withContext(Dispatchers.Main) { onSuccess() }
            } catch (e: Exception) {
                _errorMessage.postValue(e.message)
            } finally {
                // The finally block clears the loading flag whether the delete succeeded or
                // failed.
                _isLoading.postValue(false)
            }

        }
    }

    // Replaces the full set of week days for classId with weekDays. The validation check runs
    // before any coroutine starts, so invalid input never reaches the database.
    fun updateClassWeekDays(
        classId: Int,
        activity: Activity,
        weekDays: List<Int>,
        onError: (String) -> Unit,
        onSuccess: () -> Unit

    ) {
        // When week-day validation fails, onError receives the text of
        // validation_class_week_days_empty.
        if (!validation.validationClassWeekDays(weekDays)) {
            onError(activity.resources.getString(R.string.validation_class_week_days_empty))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The flag is raised on the main thread before the delete, so it is already set
                // while the database work runs.
                withContext(Dispatchers.Main) {
                    _isLoading.value = true
                }
                try {

                    // Deleting all rows first means the stored week days afterwards are exactly
                    // the ones in the list. If the insert then fails, the class is left with none.
                    repositoryDatabase.deleteWeekDaysByClassId(classId)
                    val weekDayModels = weekDays.map { weekDay ->
                        WeekDayEntity(0, classId, weekDay)
                    }
                    repositoryDatabase.insertWeekDays(weekDayModels)

                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { _errorMessage.value = e.message }
                }
            } finally {
                // This runs even when the inner catch has already handled a failure, so the
                // loading flag is always cleared.
                withContext(Dispatchers.Main) {
                    _isLoading.value = false
                }
            }
        }

    }

    // Cancels the previous descriptions collector, then collects the flow for classId into
    // _classDescriptions until the next call cancels it.
    fun getClassDescriptions(classId: Int) {
        classDescriptionsJob?.cancel()
        classDescriptionsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.getClassDescriptionsByClassIdFlow(classId)
                    .collect {

                    _classDescriptions.value = it
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The fixed key is used only when the exception carries no message.
                    _errorMessage.value = e.message ?: "FAILED_TO_LOAD_DESCRIPTIONS"
                }
            }
        }
    }

    // cid is the class id used to reload the descriptions after the insert.
    fun insertClassDescription(description: ClassDescriptionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) { _isLoading.value = true }
                repositoryDatabase.insertClassDescription(description)
                // This starts a new collector on the description flow, cancelling the one
                // before it.
                getClassDescriptions(description.cid)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _errorMessage.value = e.message ?: "FAILED_TO_INSERT"
                }
            } finally {
                // The flag is cleared as soon as the new collector is launched, not when the
                // refreshed list arrives.
                withContext(Dispatchers.Main) { _isLoading.value = false }
            }
        }
    }

    // onSuccess runs after the reload has been launched, so the refreshed descriptions may not be
    // there yet.
    fun updateClassDescription(description: ClassDescriptionEntity, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) { _isLoading.value = true }
                repositoryDatabase.updateClassDescription(description)
                getClassDescriptions(description.cid)
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { _errorMessage.value = e.message }
            } finally {
                withContext(Dispatchers.Main) { _isLoading.value = false }
            }
        }
    }

    // Deletes the row, then restarts the collector for the same cid, so the list reflects the
    // deletion.
    fun deleteClassDescription(description: ClassDescriptionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) { _isLoading.value = true }
                repositoryDatabase.deleteClassDescription(description)
                getClassDescriptions(description.cid)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _errorMessage.value = e.message ?: "FAILED_TO_DELETE"
                }
            } finally {
                withContext(Dispatchers.Main) { _isLoading.value = false }
            }
        }
    }

    // Uses setValue, so it must be called on the main thread.
    fun clearError() {
        _errorMessage.value = null
    }

    // Resets the success text to null, so a message that was already shown is not handled again.
    // Like clearError, it must be called on the main thread.
    fun clearSuccess() {
        _successMessage.value = null
    }

}
