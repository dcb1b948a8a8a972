/*
 * Backs the attendance screens of one class session by reading from DatabaseRepository on the IO
 * dispatcher and publishing results through LiveData and StateFlow fields. Two long-running flow
 * collectors keep the session's student list and the class's last sessions current. One-shot reads
 * build the class table and per-student present/absent counts. Writes update a session's status or
 * score, delete a session, or update a student. Loading and error state are shared by all jobs.
 * Only the student-list collector is tracked in a Job, so a new load or search replaces the old
 * one instead of adding a second writer.
 */
package com.quarifen.clattend.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.database.entities.ClassesEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.models.StatisticChartData
import com.quarifen.clattend.models.tableModels.ClassTableData
import com.quarifen.clattend.models.tableModels.SessionData
import com.quarifen.clattend.models.tableModels.SessionWithStudentsData
import com.quarifen.clattend.models.tableModels.StudentData
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.utils.ExcelUtil
import com.quarifen.clattend.utils.LogApp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt injects the repository for every read and write, and ExcelUtil, which is used only by
 * getExportExcel.
 */
@HiltViewModel
class SessionViewModel @Inject constructor(
        private val repositoryDatabase: DatabaseRepository,
        private val export: ExcelUtil
) : ViewModel() {
    internal val log = LogApp("SessionViewModel")

    // Loading state
    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Each job posts true when it starts and false in its finally block; the export job instead
     * clears it inside the export callback.
     */
    val isLoading: LiveData<Boolean> = _isLoading

    // Error message
    val _errorMessage = MutableLiveData<String>()
    /**
     * Messages name the failing operation and append the exception's toString(); postValue lets
     * any thread set it.
     */
    val errorMessage: LiveData<String> = _errorMessage
    private val _successMessage = MutableLiveData<String>()
    val successMessage: LiveData<String> = _successMessage
    /**
     * Starts empty and is overwritten on each emission from whichever collector
     * getAllStudentSession or getSearchStudentInClass started last.
     */
    internal val _allStudentSession = MutableStateFlow<List<StudentWithClassAndSession>>(emptyList())
    val allStudentSession: StateFlow<List<StudentWithClassAndSession>> = _allStudentSession.asStateFlow()
    // Only the collector started last writes _allStudentSession; a new load or search cancels it.
    private var allStudentSessionJob: Job? = null

    /**
     * Starts empty and is overwritten by the collector that getLastSessionByClassId starts.
     */
    internal val _allLastClassSessions = MutableStateFlow<List<ClassSessionEntity>>(emptyList())
    val allLastClassSessions: StateFlow<List<ClassSessionEntity>> = _allLastClassSessions.asStateFlow()

    var classEntity = MutableLiveData<ClassesEntity>()
    private val _tableData = MutableLiveData<ClassTableData>()
    /**
     * Set only by getDataTable, with one ClassTableData built after all its reads finish.
     */
    val tableData: MutableLiveData<ClassTableData> = _tableData
    private val _statisticChartData = MutableLiveData<List<StatisticChartData>>()
    /**
     * Set by both chart methods, but only when the computed list is non-empty, so an empty result
     * leaves the previous chart in place.
     */
    val statisticChartData: MutableLiveData<List<StatisticChartData>> = _statisticChartData

    /**
     * Cancels the previous collector before launching, so a search and a full load never write
     * _allStudentSession at the same time.
     */
    fun getAllStudentSession(sessionId: Int) {
        allStudentSessionJob?.cancel()
        allStudentSessionJob = viewModelScope.launch(Dispatchers.IO) {
            try {

                // collect suspends for as long as the flow keeps emitting, so this coroutine stays
                // alive until the next load or search cancels it. Every later database change is
                // pushed into _allStudentSession.
                repositoryDatabase.getStudentsWithDetailsBySessionIdFlow(sessionId)
                        .collect { students ->
                            _allStudentSession.value = students
                        }
            } catch (e: Exception) {
                // Cancellation is the normal end of this collector when a newer load or search
                // replaces it, so it is not reported as an error.
                if (e !is CancellationException) _errorMessage.postValue("generate new Session, Error:$e")
            }
        }
    }


    /**
     * Runs the repository write off the main thread; onSuccess runs only when the write does not
     * throw, and the loading flag is cleared either way.
     */
    fun updateSessionStatus(
            sessionId: Int,
            status: Boolean,
            onSuccess: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.updateSessionStatus(sessionId, status)
                // onSuccess is invoked on the main dispatcher, so the caller may touch views from
                // it.
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {

                    _errorMessage.postValue("create session first student update session, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun updateSessionScore(
            sessionId: Int,
            score: String,
            onSuccess: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.updateSessionScore(sessionId, score)
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {

                    _errorMessage.postValue("create session first student update session Score, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * A one-shot read whose result goes to classEntity; on failure classEntity keeps its old
     * value.
     */
    fun getClassByClassId(classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                classEntity.postValue(repositoryDatabase.getClassById(classId))
            } catch (e: Exception) {
                _errorMessage.postValue("get class by class id $e")
            }
        }
    }

    /**
     * The collector runs until viewModelScope is cleared, because no Job is kept for it.
     */
    fun getLastSessionByClassId(classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                repositoryDatabase.getLastSessionByClassIdFlow(classId)
                        .collect { lastSession ->
                            _allLastClassSessions.value = lastSession
                        }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _errorMessage.postValue("get last session by class id, Error: $e")
                }
            }
        }
    }

    /**
     * Gives no success callback; callers learn of a failure only through errorMessage.
     */
    fun deleteSessionBySessionId(sessionId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.deleteClassSessionsBySessionId(sessionId)

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _errorMessage.postValue("delete Session, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * A null or empty query falls back to the full list. For example, typing "al" switches to the
     * search collector, and clearing the box restores the full-list collector for the same
     * sessionId.
     */
    fun getSearchStudentInClass(search: String?, sessionId: Int) {
        if (!search.isNullOrEmpty()) {
            allStudentSessionJob?.cancel()
            allStudentSessionJob = viewModelScope.launch(Dispatchers.IO) {
                try {

                    repositoryDatabase.getSearchStudentsWithDetailsBySessionIdFlow(search, sessionId)
                            .collect { students ->
                                _allStudentSession.value = students
                            }
                } catch (e: Exception) {
                    if (e !is CancellationException) _errorMessage.postValue("generate new Session, Error:$e")
                }
            }
        }else{
            getAllStudentSession(sessionId)
        }
    }

    /**
     * Writes the given student as is, and reports only failure, through errorMessage.
     */
    fun updateStudentEntity(
        student: StudentsEntity,
           ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.updateStudent(
                    student

                )

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {

                    _errorMessage.postValue("update student into room, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Reads are sequential: the class's students, then its last sessions, then one read per
     * session. With 3 sessions that makes 5 repository calls before a single post.
     */
    fun getDataTable(classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val studentsInClassByClassId = repositoryDatabase.getStudentsInClassByClassId(classId)
                val lastSessionByClassId = repositoryDatabase.getLastSessionByClassId(classId)
                val sessionsWithStudents = lastSessionByClassId.map { session ->
                    val sessionStudents = repositoryDatabase.getStudentsWithDetailsBySessionId(session.sessionId)
                    SessionWithStudentsData(session, students = sessionStudents)
                }
                _tableData.postValue(ClassTableData(studentsInClassByClassId, sessionsWithStudents))
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {

                    _errorMessage.postValue("get Data table, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun getDataStatisticChart(classId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val lastSessionByClassId = repositoryDatabase.getLastSessionByClassId(classId)
                val studentsInClassByClassId = repositoryDatabase.getStudentsInClassByClassId(classId)
                val chartRows = studentsInClassByClassId.map {
                    // The fourth argument is the number of sessions fetched for the class; the
                    // loop below increments totalPresent and totalAbsent on these same objects.
                    StatisticChartData(it.id, it.name, it.family, lastSessionByClassId.size, 0, 0)
                }
                val studentsPerSession = lastSessionByClassId.map {
                    repositoryDatabase.getStudentsWithDetailsBySessionId(it.sessionId)
                }
                val listStatisticChartData = arrayListOf<StatisticChartData>()
                // For every session, a student counts as present only if that session's rows
                // contain the student and classSession?.status is true. A missing row, a null
                // classSession or a false status counts as absent. For example, with 4 sessions
                // where the student is present in 2, has no row in 1 and is marked false in 1, the
                // counts grow by 2 present and 2 absent.
                for (student in chartRows) {
                    for (session in studentsPerSession) {
                        // A linear find per session, so the work grows with students × sessions ×
                        // rows per session.
                        val studentRow = session.find { it.student.id == student.id }
                        if (studentRow != null && studentRow.classSession?.status == true) {
                            student.totalPresent += 1
                        } else {
                            student.totalAbsent += 1
                        }
                    }
                    listStatisticChartData.add(student)
                }
                // A class with no students produces no post.
                if (listStatisticChartData.isNotEmpty()) {
                    _statisticChartData.postValue(listStatisticChartData)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _errorMessage.postValue("get Data Statistic Chart, Error: $e")
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Same counting as getDataStatisticChart, but the student list comes from the search query
     * while every session of the class is still scanned. An empty query falls back to the full
     * chart.
     */
    fun getSearchDataStatisticChart(search: String, classId: Int) {
        if (search.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                _isLoading.postValue(true)
                try {
                    val lastSessionByClassId = repositoryDatabase.getLastSessionByClassId(classId)
                    val studentsInClassByClassId = repositoryDatabase.getSearchStudentsInClassByClassId(search, classId)
                    val chartRows = studentsInClassByClassId.map {
                        StatisticChartData(it.id, it.name, it.family, lastSessionByClassId.size, 0, 0)
                    }
                    val studentsPerSession = lastSessionByClassId.map {
                        repositoryDatabase.getStudentsWithDetailsBySessionId(it.sessionId)
                    }
                    val listStatisticChartData = arrayListOf<StatisticChartData>()
                    for (student in chartRows) {
                        for (session in studentsPerSession) {
                            val studentRow = session.find { it.student.id == student.id }
                            if (studentRow != null && studentRow.classSession?.status == true) {
                                student.totalPresent += 1
                            } else {
                                student.totalAbsent += 1
                            }
                        }
                        listStatisticChartData.add(student)
                    }
                    if (listStatisticChartData.isNotEmpty()) {
                        _statisticChartData.postValue(listStatisticChartData)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        _errorMessage.postValue("get Data Statistic Chart, Error: $e")
                    }
                } finally {
                    _isLoading.postValue(false)
                }
            }
        } else {
            getDataStatisticChart(classId)
        }
    }


    /**
     * The loading flag is cleared and callback is called inside ExcelUtil's completion callback,
     * so callback runs on whatever thread ExcelUtil calls it from; success and message come
     * straight from ExcelUtil.
     */
    fun getExportExcel(students: List<StudentData>, sessions: List<SessionData>, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
               export.exportAttendanceToExcel(students, sessions){ isSuccess, message  ->
                   _isLoading.postValue(false)
                   callback(isSuccess, message)
               }

        }
    }

    }
