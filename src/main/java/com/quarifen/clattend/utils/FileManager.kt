package com.quarifen.clattend.utils

import android.app.Application
import android.os.Environment
import com.quarifen.clattend.models.FileData
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.poi.ss.usermodel.Workbook

/**
 * Single instance per process, so the folder setup in init runs once.
 */
@Singleton
class FileManager @Inject constructor(
    application: Application,
) {

    private val log = LogApp("FileManager")

    /** Default environment folder manager  */
    val directory: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

    /** Default path save file data  */
    val baseDirectory = File(directory, "Clattend")

    /** Default path save file backup data  */
    val backupDirectory = File(baseDirectory, "Backup")

    /** Default path save file export file data  */
    val exportDirectory = File(baseDirectory, "Export")

    /** Default path save file import file data  */
    val importDirectory = File(baseDirectory, "Import")

    /** Init default folder if not exists  */
    init {
        val directories = listOf(
            baseDirectory,
            backupDirectory,
            exportDirectory,
            importDirectory,
        )
        // mkdirs also creates missing parents, so the order of the list does not matter.
        directories.forEach { dir ->
            if (dir.exists().not()) {
                dir.mkdirs()
            }
        }
    }

    /**
     * Save backup data with [fileName] and [json]
     *
     * @return true if is succeed or false if is failure
     */
    fun saveBackup(fileName: String, json: String): Boolean {
        return try {
            // The name becomes "<fileName>_<yyyy-MM-dd>_<HH-mm-ss>.txt". loadAllBackupFiles splits
            // on "_" and takes the last two parts as date and time, so the date pattern must keep
            // no underscore inside them.
            val file = File(
                backupDirectory,
                "${fileName}_${DateTimeHelper.getCurrentDateTime("yyyy-MM-dd_HH-mm-ss")}.txt"
            )
            file.writeText(json)
            // A second save with the same fileName in the same second hits this read-only file, so
            // writeText throws and false is returned.
            file.setReadOnly() // Make the file read-only
            true
        } catch (exception: Exception) {
            // Any I/O or security failure is reported only as false, with no detail.
            false
        }
    }

    /**
     * Load all files backups
     *
     * @return List of [FileData]
     */
    fun loadAllBackupFiles(): List<FileData> {
        val allFiles = backupDirectory.listFiles()
        val files = mutableListOf<FileData>()
        if (allFiles != null) {
            for (file in allFiles) {
                if (file.extension == "txt") {
                    val fileName = file.name.split("_")
                    // Files with fewer than two underscores were not made by saveBackup and are
                    // skipped.
                    if (fileName.size < 3) continue
                    // Rejoins the user part, e.g. "a_b_<date>_<time>.txt" gives name "a_b".
                    val dateTime = fileName.dropLast(2).joinToString("_")
                    val date = fileName[fileName.size - 2]
                    val time = fileName.last().replace(".${file.extension}", "")
                    val name = file.name
                    val data = FileData(
                        name = dateTime,
                        fileName = name,
                        size = file.length(),
                        path = file.path,
                        date = date,
                        time = time
                    )
                    files.add(data)
                }
            }
        }
        return files
    }

    /**
     * Load all files import excels
     *
     * @return List of [FileData]
     */
    fun loadImportExcelFiles(): List<FileData> {
        val allFiles = importDirectory.listFiles()
        val files = mutableListOf<FileData>()
        if (allFiles != null) {
            for (file in allFiles) {
                // Only all-lower or all-upper extensions match; "Xlsx" is skipped.
                if (file.extension == "XLSX" || file.extension == "xlsx") {
                    val fileData = FileData(
                        fileName = file.name,
                        path = file.path,
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        date = "",
                        time = "",
                    )
                    files.add(fileData)
                }
            }
        }
        return files
    }

    /**
     * load file data json
     *
     */
    fun loadFileBackupData(fileName: String): String? {
        val allFiles = backupDirectory.listFiles()
        allFiles?.forEach { file ->
            if (file.name == fileName) {
                // Returns from the whole function, not just the lambda; the match is on the full
                // name, extension included.
                return file.readText()
            }
        }
        return null
    }

    /**
     * save data in excel with name [fileName]
     *
     * @return true if the file was written, false otherwise
     */
    fun saveExcel(fileName: String, workbook: Workbook): Boolean {
        return try {
            val pathFile = File(exportDirectory, fileName)
            // use closes the stream even when write throws; an existing read-only export with the
            // same name makes the stream fail, giving false.
            FileOutputStream(pathFile).use { workbook.write(it) }
            pathFile.setReadOnly()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Gets a File object from a file path.
     *
     * @param path The path to the file.
     * @return The File object, or null if the file does not exist or is not readable.
     */
    fun getFileFromPath(path: String): File? {
        return try {
            val file = File(path)
            // Returns null both for a missing and an unreadable file; callers cannot tell which.
            if (file.exists() && file.canRead()) {
                file
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
