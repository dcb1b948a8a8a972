/*
 * Declares the web service calls as Retrofit suspend functions, each returning a ResponseData
 * envelope around its payload type. Retrofit resolves the paths against its base URL. The version
 * check, sign-in, sign-up, the code calls and the password-recovery calls send only a JSON body.
 * Every other call takes the account token as the Authorization header, which the caller passes in
 * whole, including its "Bearer " prefix.
 */
package com.quarifen.clattend.webservice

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The web service's endpoints; the account token travels as the Authorization header
 * ("Bearer ..." as SharedRepository gives it).
 */
interface ApiService {
    /**
     * Needs no account, so it carries no Authorization header.
     */
    @POST("app/version")
    suspend fun checkVersion(@Body data: RequestAppVersionData): ResponseData<ResponseAppVersionData>

    /**
     * The token string goes out unchanged, so the caller must add the "Bearer " prefix.
     */
    @POST("auth/logout")
    suspend fun logout(@Header("Authorization") token: String): ResponseData<ResponseNoneData>

    /**
     * Gives the same payload type as validationCode: both end with an account token.
     */
    @POST("auth/sign-in")
    suspend fun signIn(@Body data: RequestSignInData): ResponseData<ResponseSignInData>

    /**
     * Answers with the user but no token; the tests get the token afterwards by sending the mailed
     * code to validationCode.
     */
    @POST("auth/sign-up")
    suspend fun signUp(@Body data: RequestSignUpData): ResponseData<ResponseUserData>

    /**
     * Asks for a new code for an account that is not yet validated.
     */
    @POST("auth/send-code")
    suspend fun sendValidationCode(@Body data: RequestSendValidationCode): ResponseData<ResponseNoneData>

    /**
     * Exchanges the email and the mailed code for an account token.
     */
    @POST("auth/validate-code")
    suspend fun validationCode(@Body data: RequestValidationCode): ResponseData<ResponseSignInData>

    /**
     * Starts recovery by mailing a code; the new password is set later through recoveryPassword.
     */
    @POST("auth/forget-password")
    suspend fun forgetPassword(@Body data: RequestForgetPassword): ResponseData<ResponseNoneData>

    /**
     * Second step of recovery, taking the data in RequestRecoveryPassword.
     */
    @POST("auth/recovery-password")
    suspend fun recoveryPassword(@Body data: RequestRecoveryPassword): ResponseData<ResponseNoneData>

    /**
     * A GET, so only the header identifies the user; the tests expect status 401 for an unknown
     * token.
     */
    @GET("user")
    suspend fun getUserInfo(@Header("Authorization") token: String): ResponseData<ResponseUserData>

    /**
     * The answer carries no user, so callers that need fresh data call getUserInfo again.
     */
    @POST("user/update")
    suspend fun updateUserInfo(
        @Header("Authorization") token: String,
        @Body data: RequestUserUpdateData
    ): ResponseData<ResponseNoneData>

    /**
     * Registers the device's notification token for the signed-in account.
     */
    @POST("user/notification-token")
    suspend fun changeNotificationToken(
        @Header("Authorization") token: String,
        @Body data: RequestNotificationToken
    ): ResponseData<ResponseNoneData>

    /**
     * The payload is a list, which may be empty.
     */
    @GET("plans")
    suspend fun getPlans(@Header("Authorization") token: String): ResponseData<List<ResponsePlan>>

    /**
     * Lists the signed-in user's transactions.
     */
    @GET("transactions")
    suspend fun getUserTransactions(@Header("Authorization") token: String): ResponseData<List<ResponseTransaction>>

    /**
     * Creates a transaction and returns it; completeTransaction finishes it later.
     */
    @POST("transactions/create")
    suspend fun createTransaction(
        @Header("Authorization") token: String,
        @Body data: RequestCreateTransaction
    ): ResponseData<ResponseTransaction>

    /**
     * Its payload is wrapped in TransactionUpdateWrapper instead of being a bare
     * ResponseTransaction.
     */
    @POST("transactions/complete")
    suspend fun completeTransaction(
        @Header("Authorization") token: String,
        @Body data: RequestCompleteTransaction
    ): ResponseData<TransactionUpdateWrapper>

    /**
     * The category is sent as the query string parameter "category".
     */
    @GET("faq")
    suspend fun getFAQ(
        @Header("Authorization") token: String,
        @Query("category") category: String
    ): ResponseData<List<ResponseFaqData>>

    /**
     * Sends a rating for the app.
     */
    @POST("app/rate")
    suspend fun rateApplication(
        @Header("Authorization") token: String,
        @Body data: RequestRateApp
    ): ResponseData<ResponseNoneData>

    /**
     * Sends a report about the app.
     */
    @POST("app/report")
    suspend fun appReport(
        @Header("Authorization") token: String,
        @Body data: RequestReport
    ): ResponseData<ResponseNoneData>
}
