/*
 * Writes each emitted list into _allStudent, the same holder AllStudentCollector fills, so
 * whichever collector emits last sets the list.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentsEntity
import kotlinx.coroutines.flow.FlowCollector

class SearchAllStudentsCollector(private val model: StudentViewModel) : FlowCollector<List<StudentsEntity>> {
    override suspend fun emit(value: List<StudentsEntity>) {
        model._allStudent.value = value
    }
}
