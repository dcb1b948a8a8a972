/*
 * Reports a thrown exception's message to the callback as a failure.
 */
package com.quarifen.clattend.viewmodels

internal class ForgetPasswordErrorCallback(private val callback: (Boolean, String)->Unit, private val e: Exception) {
    operator fun invoke() = callback(false, e.message.toString())
}
