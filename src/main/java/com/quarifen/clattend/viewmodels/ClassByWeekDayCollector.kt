/*
 * Forwards each emitted class-details list into the view model's shared class-details state.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.data.ClassWithDetails

import kotlinx.coroutines.flow.FlowCollector

private class ClassByWeekDayCollector(private val model:ClassViewModel) : FlowCollector<List<ClassWithDetails?>?> {
    override suspend fun emit(value: List<ClassWithDetails?>?) {


        // Null lists and null entries pass through as they are.
        model._classWithDetails.value = value

    }

}
