/*
 * Writes each student list from the flow into the view model's _allStudent value, replacing the
 * previous list on every emission.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.FlowCollector

class AllStudentCollector(private val model: StudentViewModel) : FlowCollector<List<StudentsEntity>> {
    override suspend fun emit(value: List<StudentsEntity>) {
        model._allStudent.value = value
    }
}
