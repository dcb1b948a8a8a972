/*
 * Collects class-session lists from a flow and stores each one as the view model's last-sessions
 * value, overwriting the previous one.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.ClassSessionEntity

import kotlinx.coroutines.flow.FlowCollector

class LastSessionByClassIdCollector(val viewModel: SessionViewModel): FlowCollector<List<ClassSessionEntity>> {
    override suspend fun emit(value: List<ClassSessionEntity>) {
        viewModel._allLastClassSessions.value = value
    }

}
