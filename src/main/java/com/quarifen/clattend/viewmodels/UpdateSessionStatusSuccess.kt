/*
 * Invokes the supplied callback once and returns; no other state changes.
 */
package com.quarifen.clattend.viewmodels

fun updateSessionStatusSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
