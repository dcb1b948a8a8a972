/*
 * Reports a successful sign-in to the callback with an empty message and the returned data.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseSignInData

internal class SignInResultCallback(private val callback: (Boolean, String, ResponseSignInData?)->Unit, private val result: ApiResult<ResponseSignInData>) {
    /**
     * result must be ApiResult.Success, or the cast throws ClassCastException.
     */
    operator fun invoke() = callback(true, "", (result as ApiResult.Success).data)
}
