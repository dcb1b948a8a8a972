/*
 * Writes each emitted list into _allStudentInClass, the same holder AllStudentInClassCollector
 * fills, so the latest emission from either replaces it.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.FlowCollector

class SearchStudentsInClassCollector(private val model: StudentViewModel) : FlowCollector<List<StudentsEntity>> {
    override suspend fun emit(value: List<StudentsEntity>) {
        model._allStudentInClass.value = value
    }
}
