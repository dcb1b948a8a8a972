/*
 * Pairs one session entity with the list of StudentWithClassAndSession records that belong to it.
 */
package com.quarifen.clattend.models.tableModels

import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.database.entities.ClassSessionEntity

data class SessionWithStudentsData(
    val session: ClassSessionEntity,
    val students: List<StudentWithClassAndSession>
)
