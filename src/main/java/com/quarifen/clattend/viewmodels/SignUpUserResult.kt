/*
 * Turns a sign-up API result into a success flag and message for the callback.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseUserData

private suspend fun signUpUserResult(
    result: ApiResult<ResponseUserData>,
    callback: (Boolean, String) -> Unit
) {
	// A Loading result calls nothing, so the callback fires only for Success or Error.
	when (result) {
		is ApiResult.Success -> {
			callback(true, "")
		}
		
		is ApiResult.Loading -> {
		
		}
		
		is ApiResult.Error -> {
			callback(false, result.message)
		}
		
	}
}
