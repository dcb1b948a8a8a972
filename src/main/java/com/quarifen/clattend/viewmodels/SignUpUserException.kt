/*
 * Reports a sign-up exception as failure; a null message yields "error null".
 */
package com.quarifen.clattend.viewmodels

private suspend fun signUpUserException(
    callback: (Boolean, String) -> Unit,
    e: Exception
) {
	callback(false, "error " + e.message)
}
