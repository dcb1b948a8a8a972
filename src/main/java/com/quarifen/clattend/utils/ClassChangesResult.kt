package com.quarifen.clattend.utils

/**
 * Data class to hold the results of class change detection.
 *
 * @property hasChanges True if any changes are detected.
 * @property changedFields A list of names of the specific fields that have changed.
 * @property hasClassInfoChanged True if changes are detected in the basic ClassInfo properties, excluding weekly scenes.
 * @property hasWeekDaysChanged True if changes are detected in the weekly scenes.
 * @property changeDescription A user-friendly string describing the detected changes.
 */
data class ClassChangesResult(
    val hasChanges: Boolean,
    val changedFields: List<String>,
    val hasClassInfoChanged: Boolean,
    val hasWeekDaysChanged: Boolean,
    val changeDescription: String
)
