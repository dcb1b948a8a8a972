/*
 * Bundles a list of student entities with a list of session-with-students entries.
 */
package com.quarifen.clattend.models.tableModels

import com.quarifen.clattend.database.entities.StudentsEntity

data class ClassTableData(
    val students: List<StudentsEntity>,
    val sessions: List<SessionWithStudentsData>
)
