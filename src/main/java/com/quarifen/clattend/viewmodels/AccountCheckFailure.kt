/*
 * Maps an account-check API error to the callback: needLogout is true only for status 401 (500
 * gives false), checkResult false, no data.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseUserData

private suspend fun accountCheckFailure(
    callback: (needLogout: Boolean, checkResult: Boolean, error: String, data: ResponseUserData?) -> Unit,
    result: ApiResult.Error
) {
	callback(result.statusCode == 401, false, result.message, null)
}
