/*
 * Runs the sign-in, sign-up, verification-code, password-recovery, profile and logout flows by
 * checking input locally and then calling ServiceRepository on the IO dispatcher. It also persists
 * the account token and cached user data through SharedRepository. Most request methods post true
 * to the shared isLoading flag before a network call and false afterward. Results reach the screen
 * in one of two ways: through a Kotlin callback switched to the Main dispatcher, or through the
 * version, userInfo and logoutUser LiveData. When a local check fails, the callback runs at once
 * on the calling thread and no coroutine is started. Password and fingerprint unlock are delegated
 * to PasswordUtil and FingerprintUtil and make no network call.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.ServiceRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.FingerprintUtil
import com.quarifen.clattend.utils.LanguageUtil
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.utils.NetworkMonitor
import com.quarifen.clattend.utils.PasswordUtil
import com.quarifen.clattend.utils.ValidationUtil
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestForgetPassword
import com.quarifen.clattend.webservice.model.request.RequestRecoveryPassword
import com.quarifen.clattend.webservice.model.request.RequestSendValidationCode
import com.quarifen.clattend.webservice.model.request.RequestSignInData
import com.quarifen.clattend.webservice.model.request.RequestSignUpData
import com.quarifen.clattend.webservice.model.request.RequestUserUpdateData
import com.quarifen.clattend.webservice.model.request.RequestValidationCode
import com.quarifen.clattend.webservice.model.response.ResponseAppVersionData
import com.quarifen.clattend.webservice.model.response.ResponseSignInData
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    networkMonitor: NetworkMonitor,
    internal val repositoryWebService: ServiceRepository,
    internal val repositoryShared: SharedRepository,
    private val languageUtil: LanguageUtil,
    private val passwordUtil: PasswordUtil,
    private val fingerprintUtil: FingerprintUtil
) : ViewModel() {

    /**
     * Created here rather than injected; its email and password checks run before any request is
     * sent.
     */
    val validation = ValidationUtil()
    val log = LogApp("AuthViewModel")

    /**
     * Receives a value only when getVersion gets ApiResult.Success, so observers see nothing new
     * after an error or exception.
     */
    private val _version = MutableLiveData<ResponseAppVersionData>()
    val version: LiveData<ResponseAppVersionData> get() = _version

    /**
     * Written with postValue because it changes inside IO coroutines; each request method except
     * requestUserInfoAccount sets it true before the call and false after.
     */
    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Taken once from networkMonitor at construction and exposed as-is; no request method in this
     * class reads it before calling the server.
     */
    val statusConnectionNetwork: StateFlow<Boolean> = networkMonitor.isOnline()

    // userInfo
    private val _userInfo = MutableLiveData<ResponseUserData>()
    /**
     * Filled only by requestUserInfoAccountWithoutCallback; requestLogoutUser, clearAccountToken
     * and clearUserData post null to it.
     */
    val userInfo: LiveData<ResponseUserData> get() = _userInfo

    // logout user
    internal val _logoutUser = MutableLiveData<Boolean>()
    /**
     * Posted true when a user-info request gets status 401 and after every logout attempt; nothing
     * in this class posts false.
     */
    val logoutUser: LiveData<Boolean> = _logoutUser

    /**
     * Sends this app's versionCode and the device SDK level to the server and publishes the
     * response on version; Error and Loading results only clear the loading flag, and exceptions
     * are printed.
     */
    fun getVersion(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _isLoading.postValue(true)
                // Flags 0 request the basic PackageInfo of this app's own package; any exception
                // thrown here goes to the catch below.
                val versionNumber = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                val apiVersion = getSdkInt()
                when (val result = repositoryWebService.getAppVersion(versionNumber, apiVersion, activity.resources)) {
                    is ApiResult.Success -> _version.postValue(result.data)
                    is ApiResult.Error -> {}
                    is ApiResult.Loading -> {}
                }
                _isLoading.postValue(false)
            } catch (e: Exception) {
                _isLoading.postValue(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * Validates locally first: a bad email or empty password returns through the callback
     * synchronously with a resource string. On success the token is saved and the callback gets
     * (true, "", data); on failure it gets (false, message, null).
     */
    fun requestSignInUser(
        email: String,
        password: String,
        activity: Activity,
        callback: (Boolean, String, ResponseSignInData?) -> Unit
    ) {
        // The request, including the stored notification token, is built before validation, so the
        // token is read even when the input is rejected.
        val data = RequestSignInData(email, password, repositoryShared.getTokenNotification())
        val resources = activity.resources

        if (!validation.isValidEmail(data.email))
            // callback.invoke returns Unit, so returning it ends the method before any coroutine
            // is launched.
            return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email), null)
        if (data.password.isEmpty())
            return callback.invoke(false, resources.getString(R.string.validation_password_empty), null)

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val result = repositoryWebService.signIn(data, activity.resources)
                when (result) {
                    is ApiResult.Success -> {
                        // The token is stored before switching to Main, so getAccountToken already
                        // returns it while the callback runs.
                        repositoryShared.setTokenAccount(result.data.token)
                        withContext(Dispatchers.Main) { callback.invoke(true, "", result.data) }
                    }

                    is ApiResult.Error -> withContext(Dispatchers.Main) {
                        callback.invoke(false, result.message.toString(), null)
                    }
                    is ApiResult.Loading -> {}
                }
                // withContext suspends until the callback returns, so the flag is cleared only
                // after the callback has run.
                _isLoading.postValue(false)
            } catch (e: Exception) {
                _isLoading.postValue(false)
                // If e.message is null, toString() yields the literal text "null", and that text
                // is what the callback receives.
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString(), null) }
            }
        }
    }

    /**
     * Checks name, then family, then email, and reports only the first failure. Password is not
     * checked here, and a successful sign-up stores no token, unlike sign-in and code validation.
     */
    fun requestSignUpUser(
        data: RequestSignUpData,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources
        when {
            data.name.isEmpty() ->
                return callback.invoke(false, resources.getString(R.string.dialog_user_please_enter_name))

            data.family.isEmpty() ->
                return callback.invoke(false, resources.getString(R.string.dialog_user_please_enter_family))

            !validation.isValidEmail(data.email) ->
                return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email))
        }

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val result = repositoryWebService.signUp(data, activity.resources)
                // The flag is posted false before the switch to Main, so the callback may run
                // before observers see the change.
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success -> callback.invoke(true, "")
                        is ApiResult.Error -> callback.invoke(false, result.message.toString())
                        is ApiResult.Loading -> {}
                    }
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
            }
        }
    }

    /**
     * Only the email is checked locally; the server response is mapped to (true, "") or (false,
     * message).
     */
    fun requestSendVerifyCode(
        data: RequestSendValidationCode,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources
        if (!validation.isValidEmail(data.email))
            return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email))

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val result = repositoryWebService.sendValidationCode(data, activity.resources)
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success -> callback.invoke(true, "")
                        is ApiResult.Error -> callback.invoke(false, result.message.toString())
                        is ApiResult.Loading -> {}
                    }
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
            }
        }
    }

    /**
     * Follows the same pattern as requestSendVerifyCode: one email check, then a single server
     * call with its result passed to the callback.
     */
    fun requestForgetPassword(
        data: RequestForgetPassword,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources
        if (!validation.isValidEmail(data.email)) {
            return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email))
        }
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val result = repositoryWebService.forgetPassword(data, activity.resources)
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success -> callback.invoke(true, "")
                        is ApiResult.Error -> callback.invoke(false, result.message.toString())
                        is ApiResult.Loading -> {}
                    }
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
            }
        }
    }

    /**
     * The email is checked first, then validationPasswordAccount receives the password, its
     * confirmation and two lambdas: one for failure, which gets a string resource id, and one for
     * success, which launches the request. The network call is made only from the second lambda.
     */
    fun requestRecoveryPassword(
        data: RequestRecoveryPassword,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources
        return when {
            !validation.isValidEmail(data.email) ->
                callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email))

            else -> validation.validationPasswordAccount(
                data.password,
                data.confirmPassword,
                { message -> callback.invoke(false, resources.getString(message)) },
                {
                    viewModelScope.launch(Dispatchers.IO) {
                        _isLoading.postValue(true)
                        try {
                            val result = repositoryWebService.recoveryPassword(data, activity.resources)
                            _isLoading.postValue(false)
                            withContext(Dispatchers.Main) {
                                when (result) {
                                    is ApiResult.Success -> callback.invoke(true, "")
                                    is ApiResult.Error -> callback.invoke(false, result.message.toString())
                                    is ApiResult.Loading -> {}
                                }
                            }
                        } catch (e: Exception) {
                            _isLoading.postValue(false)
                            withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
                        }
                    }
                }
            )
        }
    }

    /**
     * On success the returned token is stored just as in sign-in, so a valid code leaves the user
     * logged in.
     */
    fun requestValidationCode(
        data: RequestValidationCode,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources

        when {
            !validation.isValidEmail(data.email) ->
                return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_email))

            // Only the length is checked: "12345" and "1234567" are rejected and "123456" passes;
            // whether the characters are digits is not tested.
            data.code.length != 6 ->
                return callback.invoke(false, resources.getString(R.string.verify_code_not_correct_code))
        }

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val result = repositoryWebService.validationCode(data, activity.resources)
                when (result) {
                    is ApiResult.Success -> {
                        repositoryShared.setTokenAccount(result.data.token)
                        // Here the flag is cleared inside each branch instead of after the when.
                        _isLoading.postValue(false)
                        withContext(Dispatchers.Main) { callback.invoke(true, "") }
                    }

                    is ApiResult.Error -> {
                        _isLoading.postValue(false)
                        withContext(Dispatchers.Main) { callback.invoke(false, result.message.toString()) }
                    }

                    is ApiResult.Loading -> {}
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
            }
        }
    }

    /**
     * No local validation is done. The token is read inside the coroutine, and the result goes to
     * updateUserInfoResult on Main together with this ViewModel, the activity, the callback and
     * the resources.
     */
    fun requestUpdateUserInfo(
        data: RequestUserUpdateData,
        activity: Activity,
        callback: (Boolean, String) -> Unit
    ) {
        val resources = activity.resources
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val tokenAccount = repositoryShared.getTokenAccount()
                val result = repositoryWebService.updateUserInfo(tokenAccount, data, activity.resources)
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    updateUserInfoResult(result, this@AuthViewModel, activity, callback, resources)
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) { callback.invoke(false, e.message.toString()) }
            }
        }
    }


    /**
     * The callback arguments are (needs login, succeeded, message, data). With no stored token it
     * gets (true, false, "", null) and no request is made. A 401 gives (true, false, msg, null),
     * any other error such as 500 gives (false, false, msg, null), and an exception gives (false,
     * false, e.message, null). The loading flag is not touched.
     */
    fun requestUserInfoAccount(activity: Activity, callback: (Boolean, Boolean, String, ResponseUserData?) -> Unit) {
        if (repositoryShared.getTokenAccount().isEmpty()) {
            return callback.invoke(true, false, "", null)
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val tokenAccount = repositoryShared.getTokenAccount()
                when (val result = repositoryWebService.getUserInfo(tokenAccount, activity.resources)) {
                    is ApiResult.Success -> {
                        // Caches the profile so getUserDataOffline can return it later without a
                        // network call.
                        repositoryShared.setUserData(result.data)
                        withContext(Dispatchers.Main) { callback.invoke(false, true, "", result.data) }
                    }

                    is ApiResult.Error -> {
                        // unauthorized: the stored token is no longer valid
                        if (result.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            // Posting here, before the callback, lets observers of logoutUser
                            // react even if the callback ignores the first flag.
                            _logoutUser.postValue(true)
                        }
                        withContext(Dispatchers.Main) {
                            callback.invoke(result.statusCode == 401, false, result.message.toString(), null)
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callback.invoke(false, false, e.message.toString(), null) }
            }
        }
    }

    /**
     * Reports only through userInfo and logoutUser. Unlike requestUserInfoAccount, it has no
     * empty-token check, so the request is sent with whatever token is stored.
     */
    fun requestUserInfoAccountWithoutCallback(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val tokenAccount = repositoryShared.getTokenAccount()
                when (val result = repositoryWebService.getUserInfo(tokenAccount, activity.resources)) {
                    is ApiResult.Success -> {
                        repositoryShared.setUserData(result.data)
                        _userInfo.postValue(result.data)
                    }

                    is ApiResult.Error -> {
                        if (result.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }
                    }

                    is ApiResult.Loading -> {}
                }
                _isLoading.postValue(false)
            } catch (_: Exception) {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * The server's logout result is ignored. The account token is cleared, userInfo is nulled and
     * logoutUser is posted true both after the call and in the catch, so a failed request still
     * logs out locally. The notification token and local password are kept.
     */
    fun requestLogoutUser(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val tokenAccount = repositoryShared.getTokenAccount()
                repositoryWebService.logout(tokenAccount, activity.resources)
                repositoryShared.clearTokenAccount()
                _userInfo.postValue(null)
                _isLoading.postValue(false)
                _logoutUser.postValue(true)
            } catch (e: Exception) {
                _isLoading.postValue(false)
                repositoryShared.clearTokenAccount()
                _userInfo.postValue(null)
                _logoutUser.postValue(true)
            }
        }
    }

    /**
     * Checks only the local app password; the callback gets isGood and the message resource
     * resolved to text.
     */
    fun loginPassword(password: String, activity: Activity, callback: (Boolean, String) -> Unit) {
        passwordUtil.checkPassword(password) { message, isGood ->
            callback.invoke(isGood, activity.resources.getString(message))
        }
    }

    /**
     * Arguments are passed through unchanged: hasError comes first, and the message stays an Int
     * instead of being resolved to a string as in loginPassword.
     */
    fun loginWithFingerprint(fragment: Fragment, callback: (Boolean, Int) -> Unit) {
        fingerprintUtil.authenticateUser(fragment) { hasError, message ->
            callback.invoke(hasError, message)
        }
    }

    /**
     * Delegates straight to LanguageUtil with the given activity.
     */
    fun loadLanguage(activity: Activity) = languageUtil.loadLanguage(activity)

    fun isAccessesWithoutCheckToken(): Boolean = repositoryShared.checkAccessesLoginWithoutToken()

    fun isAccountToken(): Boolean = repositoryShared.isTokenAccount()

    /**
     * Uses postValue so it can be called from any thread; the notification token and local
     * password are kept.
     */
    fun clearAccountToken() {
        repositoryShared.clearTokenAccount()
        _userInfo.postValue(null)
    }

    fun clearNotificationToken() {
        repositoryShared.clearTokenNotification()
    }

    /**
     * Removes the stored app password and turns off fingerprint unlock together, so neither local
     * unlock remains enabled.
     */
    fun clearLocalPassword() {
        repositoryShared.removePasswordApp()
        repositoryShared.deActiveFingerprintApp()
    }

    fun hasLoginPermission(): Boolean = repositoryShared.hasLoginPermission()

    /**
     * Combines clearAccountToken and clearLocalPassword; clearTokenNotification is not called.
     */
    fun clearUserData() {
        repositoryShared.clearTokenAccount()
        clearLocalPassword()
        _userInfo.postValue(null)
    }

    /**
     * Returns whatever setUserData last stored from a successful user-info request.
     */
    fun getUserDataOffline(): ResponseUserData = repositoryShared.getUserData()

    fun getNotificationToken(): String = repositoryShared.getTokenNotification()

    fun getAccountToken(): String = repositoryShared.getTokenAccount()

    /**
     * Wrapped so getVersion can send the device API level along with the app's versionCode.
     */
    private fun getSdkInt(): Int = Build.VERSION.SDK_INT
}
