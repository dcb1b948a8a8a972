package com.quarifen.clattend.database

import com.quarifen.clattend.database.entities.StudentsEntity

/**
 * Result of Excel file reading operation
 */
data class ExcelReadResult(
    val success: Boolean,
    val students: List<StudentsEntity> = emptyList(),
    val errorMessage: String? = null,
    val fileName: String = "",
    val rowCount: Int = 0
)
