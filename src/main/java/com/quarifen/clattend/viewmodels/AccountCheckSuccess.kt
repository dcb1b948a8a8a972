/*
 * Passes a successful account check to the callback: no logout, check passed, empty message, and
 * the returned user data.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseUserData

private suspend fun accountCheckSuccess(
    callback: (Boolean, Boolean, String, ResponseUserData?) -> Unit,
    result: ApiResult.Success<ResponseUserData>
) {
	callback(false, true, "", result.data)
}
