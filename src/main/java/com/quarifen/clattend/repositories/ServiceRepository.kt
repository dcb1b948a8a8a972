/*
 * Wraps each ApiService call so callers get an ApiResult instead of a thrown exception, with
 * coroutine cancellation still propagated. Each public method forwards its token or request to one
 * endpoint inside a lambda, and hands it to safeApiCall for a single suspending result or to
 * safeApiCallFlow for a cold Flow that emits Loading first. Both helpers unwrap ResponseData the
 * same way: a true status with data gives Success, a true status without data gives an Error with
 * a localized bad-request text, and a false status gives an Error with the server's message.
 * Thrown exceptions are turned into an Error by ErrorHandler, using the Resources each caller
 * passes in.
 */
package com.quarifen.clattend.repositories

import android.content.Context
import android.content.res.Resources
import com.quarifen.clattend.R
import com.quarifen.clattend.utils.ErrorHandler
import com.quarifen.clattend.webservice.ApiService
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestAppVersionData
import com.quarifen.clattend.webservice.model.request.RequestCompleteTransaction
import com.quarifen.clattend.webservice.model.request.RequestCreateTransaction
import com.quarifen.clattend.webservice.model.request.RequestForgetPassword
import com.quarifen.clattend.webservice.model.request.RequestNotificationToken
import com.quarifen.clattend.webservice.model.request.RequestRateApp
import com.quarifen.clattend.webservice.model.request.RequestRecoveryPassword
import com.quarifen.clattend.webservice.model.request.RequestReport
import com.quarifen.clattend.webservice.model.request.RequestSendValidationCode
import com.quarifen.clattend.webservice.model.request.RequestSignInData
import com.quarifen.clattend.webservice.model.request.RequestSignUpData
import com.quarifen.clattend.webservice.model.request.RequestUserUpdateData
import com.quarifen.clattend.webservice.model.request.RequestValidationCode
import com.quarifen.clattend.webservice.model.response.ResponseAppVersionData
import com.quarifen.clattend.webservice.model.response.ResponseData
import com.quarifen.clattend.webservice.model.response.ResponseFaqData
import com.quarifen.clattend.webservice.model.response.ResponseNoneData
import com.quarifen.clattend.webservice.model.response.ResponsePlan
import com.quarifen.clattend.webservice.model.response.ResponseSignInData
import com.quarifen.clattend.webservice.model.response.ResponseTransaction
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import com.quarifen.clattend.webservice.model.response.TransactionUpdateWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One shared instance; it keeps no mutable state of its own, so concurrent calls share only the
 * injected context, api and errorHandler.
 */
@Singleton
class ServiceRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: ApiService,
    private val errorHandler: ErrorHandler
) {

    /**
     * Runs the call once and maps it to an ApiResult. For example, status=true, data=null,
     * code=null gives Error(bad-request text, 200), and status=false, code=null gives Error(server
     * message, 400).
     */
    private suspend fun <T> safeApiCall(resource: Resources, apiCall: suspend () -> ResponseData<T>): ApiResult<T> {
        return try {
            val response = apiCall()
            // Only the status flag is checked here; a non-null code does not turn a true status
            // into an Error.
            if (response.status) {
                // The missing-data message is read from the injected application context, not from
                // the resource argument, so it does not follow the caller's Resources.
                response.data?.let { ApiResult.Success(it) }
                    ?: ApiResult.Error(
                        context.resources.getString(R.string.error_bad_request),
                        response.code ?: 200
                    )
            } else {
                // The server message is passed through unchanged, and 400 is used only when the
                // response carries no code.
                ApiResult.Error(response.message, response.code ?: 400)
            }
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this rethrow the catch
            // below would swallow cancellation and the coroutine would carry on.
            throw e
        } catch (e: Exception) {
            // The Error keeps the original exception, so callers can inspect it beyond the message
            // and status code that ErrorHandler derives.
            ApiResult.Error(
                errorHandler.handleException(e, resources = resource),
                errorHandler.getStatusCode(e),
                e
            )
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the network call. When
     * the call is not cancelled, a collector receives exactly two values: Loading, then Success or
     * Error.
     */
    private fun <T> safeApiCallFlow(resource: Resources, apiCall: suspend () -> ResponseData<T>): Flow<ApiResult<T>> = flow {
        // Loading is emitted before the request starts, so a collector can show progress while the
        // call is suspended.
        emit(ApiResult.Loading)
        val result: ApiResult<T> = try {
            val response = apiCall()
            if (response.status) {
                response.data?.let { ApiResult.Success(it) }
                    ?: (
                        ApiResult.Error(
                            context.resources.getString(R.string.error_bad_request),
                            response.code ?: 200
                        )
                    )
            } else {
                ApiResult.Error(response.message, response.code ?: 400)
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in safeApiCall, so that cancelling the collector
            // also stops the flow.
            throw e
        } catch (e: Exception) {
            // A failing call still ends the flow with an Error, not an exception. The result is
            // emitted after the try, so an exception thrown by the collector is not caught here.
            (
                ApiResult.Error(
                    errorHandler.handleException(e, resources = resource),
                    errorHandler.getStatusCode(e),
                    e
                )
            )
        }
        emit(result)
    }

    /**
     * The platform field is fixed to "android"; the version code and SDK level come from the
     * caller and are sent unchanged.
     */
    suspend fun getAppVersion(version:Int, sdk:Int, res:Resources): ApiResult<ResponseAppVersionData> {
        return safeApiCall(res) {
            api.checkVersion(RequestAppVersionData(platform = "android", version_code = version, sdk_int = sdk ))
        }
    }

    /**
     * The token is handed to the api exactly as received; this method does not check or reformat
     * it.
     */
    suspend fun logout(token:String, res:Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.logout(token)
        }
    }

    suspend fun signIn(data: RequestSignInData, res:Resources): ApiResult<ResponseSignInData> {
        return safeApiCall(res) {
            api.signIn(data)
        }
    }

    suspend fun signUp(data: RequestSignUpData, res:Resources): ApiResult<ResponseUserData> {
        return safeApiCall(res) {
            api.signUp(data)
        }
    }

    suspend fun sendValidationCode(data: RequestSendValidationCode, res:Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.sendValidationCode(data)
        }
    }

    /**
     * Success carries the same ResponseSignInData type that signIn returns.
     */
    suspend fun validationCode(data: RequestValidationCode, res:Resources): ApiResult<ResponseSignInData> {
        return safeApiCall(res) {
            api.validationCode(data)
        }
    }

    suspend fun forgetPassword(data: RequestForgetPassword, res:Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.forgetPassword(data)
        }
    }

    suspend fun recoveryPassword(data: RequestRecoveryPassword, res:Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.recoveryPassword(data)
        }
    }

    suspend fun getUserInfo(token: String, res: Resources): ApiResult<ResponseUserData> {
        return safeApiCall(res) {
            api.getUserInfo(token)
        }
    }

    suspend fun updateUserInfo(token: String, request: RequestUserUpdateData, res: Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.updateUserInfo(token, request)
        }
    }

    suspend fun changeNotificationToken(token: String, request: RequestNotificationToken, res: Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.changeNotificationToken(token, request)
        }
    }

    /**
     * This one-shot variant skips the Loading state; getPlansFlow calls the same endpoint.
     */
    suspend fun getPlans(token: String, res: Resources): ApiResult<List<ResponsePlan>> {
        return safeApiCall(res) {
            api.getPlans(token)
        }
    }

    /**
     * Calls getUserTransactions on the api, which is the same endpoint that getTransactionsFlow
     * uses.
     */
    suspend fun getTransactions(token: String, res: Resources): ApiResult<List<ResponseTransaction>> {
        return safeApiCall(res) {
            api.getUserTransactions(token)
        }
    }

    suspend fun createTransaction(token: String, request: RequestCreateTransaction, res: Resources): ApiResult<ResponseTransaction> {
        return safeApiCall(res) {
            api.createTransaction(token, request)
        }
    }

    /**
     * On success the data is a TransactionUpdateWrapper, not a ResponseTransaction like the one
     * createTransaction returns.
     */
    suspend fun completeTransaction(token: String, request: RequestCompleteTransaction, res: Resources): ApiResult<TransactionUpdateWrapper> {
        return safeApiCall(res) {
            api.completeTransaction(token, request)
        }
    }

    /**
     * The category string is sent unchanged along with the token.
     */
    suspend fun getFAQ(token: String, category: String, res: Resources): ApiResult<List<ResponseFaqData>> {
        return safeApiCall(res) {
            api.getFAQ(token, category)
        }
    }

    suspend fun rateApplication(token:String, request: RequestRateApp, res:Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.rateApplication(token, request)
        }
    }

    /**
     * Calls the api's appReport endpoint, despite this method's different name.
     */
    suspend fun reportBugApplication(token: String, request: RequestReport, res: Resources): ApiResult<ResponseNoneData> {
        return safeApiCall(res) {
            api.appReport(token, request)
        }
    }

    /**
     * This variant suits callers that render a Loading state; a new collection triggers a new
     * request.
     */
    fun getPlansFlow(token: String, res: Resources): Flow<ApiResult<List<ResponsePlan>>> =
        safeApiCallFlow(res) {
            api.getPlans(token)
        }

    /**
     * Behaves like getPlansFlow but lists the user's transactions.
     */
    fun getTransactionsFlow(token: String, res: Resources): Flow<ApiResult<List<ResponseTransaction>>> =
        safeApiCallFlow(res) {
            api.getUserTransactions(token)
        }


}
