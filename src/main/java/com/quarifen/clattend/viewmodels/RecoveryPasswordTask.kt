/*
 * Runs the recovery-password request as a suspend step for AuthViewModel. It raises the view
 * model's loading flag and calls the repository. It then clears the flag and hands the outcome to
 * RecoveryPasswordResultCallback on the main thread. An exception from the request or from that
 * callback instead clears the flag and goes to RecoveryPasswordErrorCallback.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import android.content.res.Resources

import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestRecoveryPassword
import com.quarifen.clattend.webservice.model.response.ResponseNoneData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecoveryPasswordTask(private val viewModel: AuthViewModel, private val data: RequestRecoveryPassword, private val activity: Activity, private val callback: (Boolean, String)->Unit, private val res: Resources) {
    suspend operator fun invoke() {
        val result : ApiResult<ResponseNoneData>
        viewModel._isLoading.postValue(true)
        try {
            result = viewModel.repositoryWebService.recoveryPassword(data, activity.resources)
        } catch (e: Exception){
            reportError(e)
            // Returning here keeps the result callback from running after an error was already
            // reported.
            return
        }
        try {
            viewModel._isLoading.postValue(false)
            withContext(Dispatchers.Main) {
                RecoveryPasswordResultCallback(result, callback, res)()
            }
        } catch (e: Exception) {
            reportError(e)
        }
    }

    private suspend fun reportError(e: Exception) {
        viewModel._isLoading.postValue(false)
        withContext(Dispatchers.Main) {
            RecoveryPasswordErrorCallback(callback, e)()
        }
    }
}
