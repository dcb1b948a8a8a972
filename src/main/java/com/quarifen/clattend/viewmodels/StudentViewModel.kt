/*
 * Keeps the student lists and the loading and error status for student views, and turns their
 * actions into repository calls on the IO dispatcher. Four StateFlows carry lists read from
 * repository flows: all students, students in a class, students not in a class, and a class
 * record's descriptions. For the first three lists, each load or search cancels the one before it
 * through a stored Job, so only one collector writes each list. Inserts, updates and deletes run
 * as one-off coroutines that raise isLoading while they work. Student changes restart the
 * all-student collector with the last search term. Class-membership and description changes start
 * no reload, so those lists change only when their collected flows emit again.
 */
package com.quarifen.clattend.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.database.entities.StudentClassEntity
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.LogApp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class StudentViewModel @Inject constructor(private val repositoryDatabase: DatabaseRepository) :
    ViewModel() {

    /**
     * Set with postValue because every writer runs on Dispatchers.IO; true is posted when a change
     * starts and false in finally, so it drops back even when the change throws.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Written only by getAllStudent and insertStudent; every other catch only logs.
     */
    val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    private val _successMessage = MutableLiveData<String>()
    val successMessage: LiveData<String> = _successMessage

    /**
     * A StateFlow's value can be set straight from the IO threads, unlike the LiveData fields;
     * each list starts empty until its first emission arrives.
     */
    internal val _allStudent = MutableStateFlow<List<StudentsEntity>>(emptyList())
    val allStudent = _allStudent.asStateFlow()
    internal val _allStudentInClass = MutableStateFlow<List<StudentsEntity>>(emptyList())
    val allStudentInClass = _allStudentInClass.asStateFlow()
    internal val _allStudentNotInClass = MutableStateFlow<List<StudentsEntity>>(emptyList())
    val allStudentNotInClass = _allStudentNotInClass.asStateFlow()
    internal val _allStudentDescriptions =
        MutableStateFlow<List<StudentClassDescriptionEntity>>(emptyList())
    val allStudentDescriptions = _allStudentDescriptions.asStateFlow()

    // Only the collector started last may write its list: a new load or search cancels the one
    // before, so an erased search stops writing.
    private var allStudentJob: Job? = null
    private var allStudentInClassJob: Job? = null
    private var allStudentNotInClassJob: Job? = null
    // The term typed last, so a reload after a change keeps showing its results.
    private var studentSearch: String? = null

    private val log = LogApp("StudentViewModel")

    /**
     * Cancels whichever all-student collector runs, full or search, then collects the sorted list
     * until the next load or search; each emission replaces the whole list.
     */
    fun getAllStudent() {
        allStudentJob?.cancel()
        allStudentJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.getAllStudentsSorted().collect{ list ->
                    _allStudent.value = list
                }

            } catch (e: Exception) {
                // This is the only loader that reports failure through errorMessage; the others
                // only log it. A collector cancelled by the next load is not a failure.
                if (e !is CancellationException) _errorMessage.postValue(e.message)
            }
        }
    }

    /**
     * The term is stored before branching, so insertStudent, updateStudent and deleteStudent
     * reload with the same filter; null or empty falls back to the full sorted list, e.g. clearing
     * the box from "an" to "" shows every student again.
     */
    fun searchAllStudents(search: String?) {
        studentSearch = search
        if (search.isNullOrEmpty()) {
            getAllStudent()
        } else {
            // Shares allStudentJob with getAllStudent, so a search and a full load never write
            // _allStudent at the same time.
            allStudentJob?.cancel()
            allStudentJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    repositoryDatabase.searchStudentsFlow(search).collect{ list ->
                        _allStudent.value = list
                    }

                } catch (e: Exception) {
                    // Unlike getAllStudent, this catch does not filter CancellationException, so a
                    // search cancelled by the next one is logged as well.
                    log.i("insert student description Error: $e")
                }
            }
        }
    }

    fun insertStudent(student: StudentsEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _isLoading.postValue(true)
                repositoryDatabase.insertStudent(student)
                // searchAllStudents only launches a collector and returns, so isLoading goes back
                // to false right after the insert, without waiting for the refreshed list.
                searchAllStudents(studentSearch)

            } catch (e: Exception) {
                // Failures are logged and reported through errorMessage; the list is not
                // reloaded.
                log.i("insert student error: ${e.message}")
                _errorMessage.postValue(e.message ?: e.toString())
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun insertListStudent(students: List<StudentsEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _isLoading.postValue(true)
                repositoryDatabase.insertStudents(students)
                // Reloads with getAllStudent rather than the stored term, so after a bulk insert
                // the list shows all students while studentSearch still holds the old term for the
                // next single change.
                getAllStudent()

            } catch (e: Exception) {
                log.i("insert list student error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * onSuccess runs on the main thread, and only if updateStudent returned without throwing; on
     * failure it is never called and the error is only logged.
     */
    fun updateStudent(student: StudentsEntity, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _isLoading.postValue(true)
                repositoryDatabase.updateStudent(student)
                searchAllStudents(studentSearch)
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } catch (e: Exception) {
                log.i("update student error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun deleteStudent(student: StudentsEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.deleteStudent(student)
                // Same reload rule as insertStudent: the list is refreshed with the last stored
                // search term.
                searchAllStudents(studentSearch)

            } catch (e: Exception) {
                log.i("delete student error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }



    /**
     * Calling with another classId cancels the previous class's collector, so the list always
     * belongs to the class asked for last.
     */
    fun getAllStudentInClass(classId: Int) {
        allStudentInClassJob?.cancel()
        allStudentInClassJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.getStudentsInClassByClassIdFlow(classId).collect { students ->
                    _allStudentInClass.value = students
                }

            } catch (e: Exception) {
                log.i("get all student in class error: ${e.message}")
            }
        }
    }

    /**
     * Unlike searchAllStudents, the term is not stored; null or empty falls back to the full list
     * for classId, and both paths share allStudentInClassJob.
     */
    fun searchStudentsInClass(search: String?, classId: Int) {
        if (search.isNullOrEmpty()) {
            getAllStudentInClass(classId)
        } else {
            allStudentInClassJob?.cancel()
            allStudentInClassJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    repositoryDatabase.getSearchStudentsInClassByClassIdFlow(search, classId)
                        .collect { students ->
                            _allStudentInClass.value = students
                        }

                } catch (e: Exception) {
                    log.i("search student in class error: ${e.message}")
                }
            }
        }
    }

    /**
     * Has its own job, separate from the in-class loaders, so both lists for one class can be
     * collected at the same time.
     */
    fun getAllStudentNotInClass(classId: Int) {
        allStudentNotInClassJob?.cancel()
        allStudentNotInClassJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.getStudentsByNotInClassIdFlow(classId).collect { students ->
                    _allStudentNotInClass.value = students
                }

            } catch (e: Exception) {
                log.i("get all student not in class error: ${e.message}")
            }
        }
    }

    fun searchStudentsNotInClass(search: String?, classId: Int) {
        if (search.isNullOrEmpty()) {
            getAllStudentNotInClass(classId)
        } else {
            allStudentNotInClassJob?.cancel()
            allStudentNotInClassJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    repositoryDatabase.getSearchStudentsByNotInClassIdFlow(search, classId)
                        .collect { students ->
                            _allStudentNotInClass.value = students
                        }

                } catch (e: Exception) {
                    log.i("search student not in class error: ${e.message}")
                }
            }
        }
    }

    fun addStudentToClass(studentId: Int, classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // Links studentId to classId, stamped with the current 24-hour time and date;
                // neither class list is reloaded here.
                val studentClassEntity = StudentClassEntity(
                    id = 0, cid = classId,
                    sid = studentId,
                    time = DateTimeHelper.getTime24Hour(),
                    date = DateTimeHelper.getCurrentDate()
                )
                repositoryDatabase.insertStudentClass(studentClassEntity)

            } catch (e: Exception) {
                log.i("add student into class error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun addStudentsToClass(studentIds: List<Int>, classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // DateTimeHelper is called once per entity, so entries in one batch can carry
                // different times if the clock moves on during the map; an empty studentIds still
                // reaches insertStudentsClass with an empty list.
                val studentClassEntities = studentIds.map { studentId ->
                    StudentClassEntity(
                        id = 0, cid = classId,
                        sid = studentId,
                        time = DateTimeHelper.getTime24Hour(),
                        date = DateTimeHelper.getCurrentDate()
                    )
                }
                repositoryDatabase.insertStudentsClass(studentClassEntities)

            } catch (e: Exception) {
                log.i("add list of student into class error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun removeStudentFromClass(studentId: Int, classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val studentClassEntity = repositoryDatabase.getStudentByStudentIdAndClassId(
                    classId = classId,
                    studentId = studentId
                )
                // A null lookup means the student is not in the class; nothing is deleted and no
                // error is raised.
                if (studentClassEntity != null) {
                    repositoryDatabase.deleteStudentClass(studentClassEntity)
                }

            } catch (e: Exception) {
                log.i("remove student of class error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun removeStudentsFromClass(studentIds: List<Int>, classId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val studentClassEntities: MutableList<StudentClassEntity> = mutableListOf()
                // One lookup per id, in order; e.g. ids [3, 5, 8] where 5 is not in the class
                // collect two entities that are deleted in one call, while an exception in any
                // lookup skips the delete entirely.
                studentIds.forEach { studentId ->
                    val studentClassEntity = repositoryDatabase.getStudentByStudentIdAndClassId(
                        classId = classId,
                        studentId = studentId
                    )
                    if (studentClassEntity != null) {
                        studentClassEntities.add(studentClassEntity)
                    }
                }
                // Skips the repository call when no id matched.
                if (studentClassEntities.isNotEmpty()) {
                    repositoryDatabase.deleteStudentsClass(studentClassEntities)
                }

            } catch (e: Exception) {
                log.i("remove student of class error: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }



    fun getStudentDescriptionsByScId(scId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each emission is sorted by id, highest first, e.g. ids 2, 7, 5 are shown as 7,
                // 5, 2.
                repositoryDatabase.getStudentClassDescriptionsByScIdFlow(scId).collect { descriptions ->
                    _allStudentDescriptions.value = descriptions.sortedByDescending { it.id }
                }

            } catch (e: Exception) {
                log.i("get students descriptions by student id Error: $e")
            }
        }
    }

    /**
     * Description writes start no reload; _allStudentDescriptions changes only when the flow
     * collected by getStudentDescriptionsByScId emits again.
     */
    fun insertStudentDescription(entity: StudentClassDescriptionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.insertStudentClassDescription(entity)

            } catch (e: Exception) {
                log.i("insert student description Error: $e")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * As with insert and update, a failure here is only logged and isLoading still falls back to
     * false.
     */
    fun deleteStudentDescription(entity: StudentClassDescriptionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.deleteStudentClassDescription(entity)

            } catch (e: Exception) {
                log.i("delete student description Error: $e")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun updateStudentDescription(entity: StudentClassDescriptionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                repositoryDatabase.updateStudentClassDescription(entity)

            } catch (e: Exception) {
                log.i("update student description Error: $e")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

}
