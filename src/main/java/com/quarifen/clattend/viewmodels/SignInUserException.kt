/*
 * Reports a sign-in exception as failure with no data; a null message arrives as the text "null".
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.response.ResponseSignInData

private suspend fun signInUserException(
    callback: (Boolean, String, ResponseSignInData?) -> Unit,
    e: Exception
) {
	callback(false, e.message.toString(), null)
}
