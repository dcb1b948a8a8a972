/*
 * Reports a failed sign-in to the callback with the error message and no data.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseSignInData

internal class SignInErrorCallback(private val callback: (Boolean, String, ResponseSignInData?)->Unit, private val result: ApiResult<ResponseSignInData>) {
    /**
     * result must be ApiResult.Error; any other variant makes the cast throw ClassCastException.
     */
    operator fun invoke() = callback(false, (result as ApiResult.Error).message, null)
}
