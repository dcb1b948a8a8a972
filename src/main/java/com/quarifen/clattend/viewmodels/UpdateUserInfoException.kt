/*
 * Reports a profile-update exception as failure; a null message arrives as "null".
 */
package com.quarifen.clattend.viewmodels

private suspend fun updateUserInfoException(
    callback: (Boolean, String) -> Unit,
    e: Exception
) {
	callback(false, e.message.toString())
}
