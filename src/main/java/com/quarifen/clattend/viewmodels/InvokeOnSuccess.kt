/*
 * Runs the given success callback immediately, with no arguments, on the caller's thread.
 */
package com.quarifen.clattend.viewmodels

private fun invokeOnSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
