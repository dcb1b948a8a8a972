/*
 * Sets a localized insert-success message from the activity's resources, then runs the caller's
 * callback.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity

import com.quarifen.clattend.R

fun ClassViewModel.insertClassSuccess(activity:Activity, onSuccess: () -> Unit) {
    _successMessage.value = activity.resources.getString(R.string.class_new_edit_add_successful)
    onSuccess()
}
