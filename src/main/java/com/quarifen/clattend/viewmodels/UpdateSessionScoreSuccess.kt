/*
 * Runs the caller's callback directly, on whatever thread calls this function.
 */
package com.quarifen.clattend.viewmodels

fun updateSessionScoreSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
