/*
 * Reports an exception as a failure, with its message prefixed by "error ".
 */
package com.quarifen.clattend.viewmodels

internal class SendVerifyCodeErrorCallback(private val callback: (Boolean, String)->Unit, private val e: Exception) {
    operator fun invoke() = callback(false, "error ${e.message}")
}
