package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.ClassesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ClassViewModel.updateClassCoroutine(
    classEntity: ClassesEntity,
    currentClassesEntity: ClassesEntity,
    onSuccess: () -> Unit
) {
    // Set the loading state to true
    _isLoading.postValue(true)

    // Copying the current entity's id makes the update target the stored row, whatever id
    // classEntity carries.
    try {
        val updatedEntity = classEntity.copy(id = currentClassesEntity.id)

        // If this throws, the catch posts the error and clears loading, and onSuccess is never
        // called.
        repositoryDatabase.updateClass(updatedEntity)

        // Set the loading state to false after successful update
        _isLoading.postValue(false)

        // Handle success response on the main thread
        withContext(Dispatchers.Main) {
            // The callback runs on Main because the caller may touch UI from it.
            updateClassSuccessCoroutine(
                onSuccess = onSuccess
            )
        }
    } catch (e: Exception) {
        // Set the error message if an exception occurs
        _errorMessage.postValue(e.message)

        // Set the loading state to false in case of error
        _isLoading.postValue(false)
    }
}
