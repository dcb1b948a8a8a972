/*
 * Writes each emitted list of class descriptions into the view model's _allStudentDescriptions
 * value, replacing the previous list on every emission.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import kotlinx.coroutines.flow.FlowCollector

class StudentDescriptionsCollector(private val model: StudentViewModel) :
    FlowCollector<List<StudentClassDescriptionEntity>> {
    override suspend fun emit(value: List<StudentClassDescriptionEntity>) {
        model._allStudentDescriptions.value = value
    }
}
