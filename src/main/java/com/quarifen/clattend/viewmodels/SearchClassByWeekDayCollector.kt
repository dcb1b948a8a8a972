/*
 * Writes each search result list, null included, into the class-details state that
 * ClassByWeekDayCollector also fills, so the latest emission wins.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.data.ClassWithDetails

import kotlinx.coroutines.flow.FlowCollector

private class SearchClassByWeekDayCollector(private val model:ClassViewModel) : FlowCollector<List<ClassWithDetails?>?> {
    override suspend fun emit(value: List<ClassWithDetails?>?) {
        model._classWithDetails.value = value
    }
}
