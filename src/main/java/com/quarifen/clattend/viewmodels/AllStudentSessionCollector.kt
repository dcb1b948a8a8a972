/*
 * Forwards each list a flow emits into the view model's student-session holder, replacing the
 * previous list rather than merging.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.data.StudentWithClassAndSession

import kotlinx.coroutines.flow.FlowCollector

class AllStudentSessionCollector(val viewModel: SessionViewModel) :
        FlowCollector<List<StudentWithClassAndSession>> {
    override suspend fun emit(value: List<StudentWithClassAndSession>) {
        viewModel._allStudentSession.value = value
    }
}
