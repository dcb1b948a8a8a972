/*
 * Writes each student list from the flow into the view model's _allStudentNotInClass value,
 * replacing the previous list on every emission.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.FlowCollector

class AllStudentNotInClassCollector(private val model: StudentViewModel) : FlowCollector<List<StudentsEntity>> {
    override suspend fun emit(value: List<StudentsEntity>) {
        model._allStudentNotInClass.value = value
    }
}
