/*
 * Maps a forget-password ApiResult onto the callback: success passes true with an empty message,
 * and an error passes false with its message.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseNoneData

internal class ForgetPasswordResultCallback(private val result: ApiResult<ResponseNoneData>, private val callback: (Boolean, String)->Unit) {
    operator fun invoke() = when (result) {
        is ApiResult.Success -> callback(true, "")
        is ApiResult.Error ->  callback(false, result.message)
        // Loading leaves the callback uncalled.
        ApiResult.Loading -> {}
    }

}
