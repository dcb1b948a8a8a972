/*
 * Reports an exception from an account check through the callback: first flag true, second false,
 * message prefixed, no data.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.response.ResponseUserData

private suspend fun accountCheckException(
    callback: (Boolean, Boolean, String, ResponseUserData?) -> Unit,
    e: Exception
) {
	callback(true, false, "CheckAccount error: " + e.message, null)
}
