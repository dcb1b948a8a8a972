/*
 * Runs the given callback once, right away on the caller's thread.
 */
package com.quarifen.clattend.viewmodels

internal fun notifyUpdateSuccess(onSuccess: () -> Unit) = onSuccess()
