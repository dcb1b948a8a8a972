/*
 * Bound to one view model when built; each new list replaces the previous descriptions outright,
 * with no merging or filtering.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.ClassDescriptionEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors every emission into the class descriptions state.
 */
private class ClassDescriptionsCollector(private val model:ClassViewModel) : FlowCollector<List<ClassDescriptionEntity>> {
    override suspend fun emit(value: List<ClassDescriptionEntity>) {
        model._classDescriptions.value = value
    }
}
