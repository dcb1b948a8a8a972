/*
 * Handles a user-info update result: success requests fresh account info and reports a localized
 * message, errors report the server message, and Loading does nothing.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import android.content.res.Resources
import com.quarifen.clattend.R
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.response.ResponseNoneData

internal suspend fun updateUserInfoResult(
    result: ApiResult<ResponseNoneData>,
    viewModel: AuthViewModel,
    activity: Activity,
    callback: (Boolean, String) -> Unit,
    res: Resources
) {
	when (result) {
		is ApiResult.Success -> {
			// Re-requests the account info before reporting success.
			viewModel.requestUserInfoAccountWithoutCallback(activity)
			callback(true, res.getString(R.string.profile_update_has_bee_successfully))
		}
		
		is ApiResult.Loading -> {
		
		}
		
		is ApiResult.Error -> {
			// Only 401 clears the stored token and signals logout, before the callback.
			if (result.statusCode == 401) {
				viewModel.repositoryShared.clearTokenAccount()
				viewModel._logoutUser.postValue(true)
			}
			
			callback(false, result.message)
		}
		
	}
}
