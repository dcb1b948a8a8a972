/*
 * Reports a code-validation API error as failure with the server's message.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult

private suspend fun validationCodeFailure(
    callback: (Boolean, String) -> Unit,
    result: ApiResult.Error
) {
	callback(false, result.message)
}
