/*
 * Backs the backup, restore and Excel import screens by moving data between the database
 * repository, stored files and observable UI state. Creating the ViewModel starts a listing of
 * local backup files, so localBackup fills without a request from the screen.
 * getAllDatabaseInformation hands a snapshot of every table to a callback, and saveBackupFile
 * writes a string through FileManager. readBackupData decrypts a backup with the key from
 * getUserEncryptKey and inserts its rows under new ids. readExcelFile parses students and reports
 * which already exist, and insertStudents then stores a list. Every job runs on Dispatchers.IO and
 * shares the isLoading, errorMessage and successMessage LiveData, which is why those are set with
 * postValue.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.StudentsEntity
import com.quarifen.clattend.models.BackupDatabaseData
import com.quarifen.clattend.models.FileData
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.ConvertJson
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.ExcelUtil
import com.quarifen.clattend.utils.FileManager
import com.quarifen.clattend.utils.LogApp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FileViewmodel @Inject constructor(
    private val repositoryDatabase: DatabaseRepository,
    private val sharedRepository: SharedRepository,
    private val fileManager: FileManager,
    private val excelUtil: ExcelUtil
) : ViewModel() {
    val log = LogApp("FileViewmodel")

    /**
     * Set to true when a background job starts and back to false on each exit path of that job,
     * including failures.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * Holds the text of the last failure from getLocalData or readBackupData; clearMessage resets
     * it to null.
     */
    val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = _errorMessage

    /**
     * Holds a string resource id, not text: readBackupData posts R.string.dialog_backup_complete
     * here.
     */
    private val _successMessage = MutableLiveData<Int?>()
    val successMessage: LiveData<Int?> get() = _successMessage

    init {
        getLocalData()
    }

    /**
     * The success value is reset to 0, not null, so observers see either null or 0 as meaning no
     * message.
     */
    fun clearMessage(){
        _errorMessage.postValue(null)
        _successMessage.postValue(0)
    }

    /**
     * Reads the seven tables one after another and clears loading before calling back. The
     * callback runs on the IO thread, not on Main. On any exception it gets false, the exception
     * message and null data.
     */
    fun getAllDatabaseInformation(fileName: String, callback: (Boolean, String, BackupDatabaseData?) -> Unit) {
        viewModelScope.launch (Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val student = repositoryDatabase.getAllStudent()
                val classes = repositoryDatabase.getAllClass()
                val classDescription = repositoryDatabase.getAllClassDescription()
                val classWeekDay = repositoryDatabase.getAllClassWeekDay()
                val classSession = repositoryDatabase.getAllClassSession()
                val studentClass = repositoryDatabase.getAllStudentClass()
                val studentDescription = repositoryDatabase.getAllStudentClassDescription()

                _isLoading.postValue(false)
                callback(true, "", BackupDatabaseData(
                    name = fileName,
                    date = DateTimeHelper.getCurrentDateTime(),
                    students = student.toMutableList(),
                    classes = classes.toMutableList(),
                    classWeekDays = classWeekDay.toMutableList(),
                    classDescriptions = classDescription.toMutableList(),
                    classSessions = classSession.toMutableList(),
                    classStudents = studentClass.toMutableList(),
                    classStudentDescriptions = studentDescription.toMutableList()
                ))
            }catch (e: Exception){
                _isLoading.postValue(false)
                callback(false, e.message.toString(), null)
            }
        }
    }

    /**
     * Reads the hashCode property of the user data held by SharedRepository; readBackupData passes
     * it to ConvertJson.decrypt.
     */
    fun getUserEncryptKey(): String{
        return sharedRepository.getUserData().hashCode
    }

    /**
     * Runs on the caller's thread and returns FileManager's result unchanged.
     */
    fun saveBackupFile(fileName: String, encryptJson: String): Boolean{
        return fileManager.saveBackup(fileName, encryptJson)
    }

    /**
     * Replaced as a whole each time getLocalData runs; it starts as an empty list.
     */
    private val _localBackup = MutableStateFlow<List<FileData>>(emptyList())
    val localBackup: StateFlow<List<FileData>> = _localBackup.asStateFlow()
    fun getLocalData() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val data = fileManager.loadAllBackupFiles()
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    // Assigned on Main, while the loading flag is posted from IO.
                    _localBackup.value = data
                }
            }catch (e: Exception){
                _isLoading.postValue(false)
                // Falls back to the exception's toString when it has no message.
                _errorMessage.postValue(e.message ?: e.toString())
            }
        }
    }

    /**
     * When no file data is returned, nothing is inserted and no message is posted, though finally
     * still clears loading. Each insert is a separate repository call, so nothing here removes
     * rows inserted before a later step throws.
     */
    fun readBackupData(fileName: String){
        viewModelScope.launch (Dispatchers.IO) {
            try {
                _isLoading.postValue(true)
                val jsonData = fileManager.loadFileBackupData(fileName)
                jsonData?.let {
                    val desJson = ConvertJson.decrypt(it, getUserEncryptKey())
                    val backupData = ConvertJson.convertStringToModel<BackupDatabaseData>(desJson)

                    // Each map takes a backup id to its id in this database, and the later loops
                    // use it to relink rows. For example, a backup student with id 5 that is
                    // inserted as row 42 gives studentIdMap[5] = 42. A class link with sid 5 is
                    // then stored with sid 42.
                    val studentIdMap = mutableMapOf<Int, Int>() // oldId -> newId
                    val classIdMap = mutableMapOf<Int, Int>()
                    val studentClassIdMap = mutableMapOf<Int, Int>()

                    // Insert students (only if not exists)
                    backupData.students.forEach { student ->
                        val existing = repositoryDatabase.getStudentBySID(student.studentId)
                        // A student is matched by studentId, not by row id, so restoring the same
                        // backup twice does not duplicate students. A skipped student is mapped
                        // to the existing row, so its links follow that row.
                        if (existing == null) {
                            // The backup id is kept before id is reset to 0, and the id returned
                            // by the insert becomes its mapped value.
                            val oldId = student.id
                            student.id = 0
                            val newId = repositoryDatabase.insertStudent(student)
                            studentIdMap[oldId] = newId.toInt()
                        } else {
                            studentIdMap[student.id] = existing.id
                        }
                    }

                    // Insert classes
                    backupData.classes.forEach {
                        // Classes get no existence check, unlike students, so restoring the same
                        // backup twice inserts its classes again.
                        val oldId = it.id
                        it.id = 0
                        val newId = repositoryDatabase.insertClass(it)
                        classIdMap[oldId] = newId.toInt()
                    }

                    // Insert student classes
                    backupData.classStudents.forEach {
                        // The backup id of the link is needed later, because sessions and student
                        // descriptions refer to it through scId.
                        val oldId = it.id
                        // Class and student ids are remapped from backup ids to newly inserted
                        // ids, so classes and students must be inserted before this loop. An id
                        // missing from the map is kept as is.
                        it.cid = classIdMap[it.cid] ?: it.cid
                        it.sid = studentIdMap[it.sid] ?: it.sid
                        it.id = 0
                        repositoryDatabase.insertStudentClass(it).also { newId ->
                            studentClassIdMap[oldId] = newId.toInt()
                        }
                    }

                    // Insert class sessions
                    backupData.classSessions.forEach {
                        // Sessions point at student-class links, so this loop must run after the
                        // classStudents loop has filled studentClassIdMap.
                        it.scId = studentClassIdMap[it.scId] ?: it.scId
                        it.id = 0
                        repositoryDatabase.insertClassSession(it)
                    }

                    // Insert class descriptions
                    backupData.classDescriptions.forEach {
                        // Class descriptions and week days only refer to a class, so classIdMap is
                        // the only map they need.
                        it.cid = classIdMap[it.cid] ?: it.cid
                        it.id = 0
                        repositoryDatabase.insertClassDescription(it)
                    }

                    // Insert class week days
                    backupData.classWeekDays.forEach {
                        it.cid = classIdMap[it.cid] ?: it.cid
                        it.id = 0
                        repositoryDatabase.insertWeekDay(it)
                    }

                    // Insert student class descriptions
                    backupData.classStudentDescriptions.forEach {
                        // Uses the same scId remapping as sessions, so it also depends on the
                        // classStudents loop having run first.
                        it.scId = studentClassIdMap[it.scId] ?: it.scId
                        it.id = 0
                        repositoryDatabase.insertStudentClassDescription(it)
                    }

                    // Posted only after every table has been inserted without an exception.
                    _successMessage.postValue(R.string.dialog_backup_complete)
                }
            }catch (e: Exception){
                _errorMessage.postValue(e.message.toString())
            } finally {
                // Runs on every path, including a file that returned no data.
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Failures in loadLocalImportExcelFiles are only logged; errorMessage is left unchanged.
     */
    private val _localImportExcelFile = MutableStateFlow<List<FileData>>(emptyList())
    val localImportExcelFile: StateFlow<List<FileData>> = _localImportExcelFile.asStateFlow()
    fun loadLocalImportExcelFiles(){
        viewModelScope.launch (Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val data = fileManager.loadImportExcelFiles()
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    _localImportExcelFile.value = data
                }
            }catch (e: Exception){
                log.i(e.message.toString())
                _isLoading.postValue(false)
            }
        }
    }

    //// Data Insert ////
    fun readExcelFile(path: String, activity: Activity, onCallback: (Boolean, String, List<StudentsEntity>?, List<StudentsEntity>?) -> Unit) {
        // The activity supplies resources for the messages and for ExcelUtil, and every callback
        // path switches to Main first.
        viewModelScope.launch (Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val file = fileManager.getFileFromPath(path)
                // A path that FileManager cannot resolve ends with false, the not-found string and
                // two null lists.
                if (file == null) {
                    _isLoading.postValue(false)
                    withContext(Dispatchers.Main) {
                        onCallback(false, activity.resources.getString(R.string.file_error_not_found_reading), null, null)
                    }
                    return@launch
                }

                val result = excelUtil.readStudentsFromExcel(file, activity.resources)
                _isLoading.postValue(false)

                // Collects stored rows whose studentId matches an imported student. For example,
                // if three students are read and one studentId already exists, this list holds
                // that one stored row. It stays empty when reading failed or returned no students.
                val studentBefore = mutableListOf<StudentsEntity>()
                if (result.success) {
                    result.students?.takeIf { it.isNotEmpty() }?.forEach { student ->
                        repositoryDatabase.getStudentBySID(student.studentId)?.let {
                            studentBefore.add(it)
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    // The message is ExcelUtil's error text when it has one; otherwise it is the
                    // success string or error_unknown, chosen by result.success.
                    onCallback(
                        result.success,
                        result.errorMessage ?: if (result.success) activity.resources.getString(R.string.success) else activity.resources.getString(R.string.error_unknown),
                        result.students,
                        studentBefore
                    )
                }

            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    onCallback(false, e.message ?: activity.resources.getString(R.string.error_unknown), null, null)
                }
            }
        }
    }
    /**
     * Inserts the list as given, with no studentId check here. The callback runs on Main and gets
     * an empty message on success.
     */
    fun insertStudents(students: List<StudentsEntity>, onCallback: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repositoryDatabase.insertStudents(students)
                withContext(Dispatchers.Main){
                    onCallback(true, "")
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main){
                    onCallback(false, e.message.toString())
                }
            }
        }
    }
}
