/*
 * Writes each emitted list into _allStudentNotInClass, shared with AllStudentNotInClassCollector,
 * so the latest emission from either replaces the list.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.FlowCollector

class SearchStudentsNotInClassCollector(private val model: StudentViewModel) : FlowCollector<List<StudentsEntity>> {
    override suspend fun emit(value: List<StudentsEntity>) {
        model._allStudentNotInClass.value = value
    }
}
