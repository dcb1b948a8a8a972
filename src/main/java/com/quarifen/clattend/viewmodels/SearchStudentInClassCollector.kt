/*
 * Writes each emitted student-session list into the same holder the all-students collector uses,
 * so whichever collector emits last wins.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.data.StudentWithClassAndSession

import kotlinx.coroutines.flow.FlowCollector

class SearchStudentInClassCollector(val viewModel: SessionViewModel):
    FlowCollector<List<StudentWithClassAndSession>> {
    override suspend fun emit(value: List<StudentWithClassAndSession>) {
        viewModel._allStudentSession.value = value
    }
}
