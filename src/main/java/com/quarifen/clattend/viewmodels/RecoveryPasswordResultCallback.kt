/*
 * Maps a recovery-password ApiResult onto the callback. Success passes true with a localized
 * string resource as the message, and an error passes false with the server's message.
 */
package com.quarifen.clattend.viewmodels

import android.content.res.Resources

import com.quarifen.clattend.R
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseNoneData

internal class RecoveryPasswordResultCallback(private val result: ApiResult<ResponseNoneData>, private val callback: (Boolean, String)->Unit, private val res: Resources) {
    operator fun invoke() = when (result) {
        is ApiResult.Success ->  {
            callback(true, res.getString(R.string.verify_code_change_password))
        }
        is ApiResult.Error -> callback(false, result.message)
        // Loading is ignored, so the callback is not called.
        ApiResult.Loading -> {}
    }
}
