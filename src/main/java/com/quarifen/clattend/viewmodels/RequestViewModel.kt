/*
 * Loads plans, transactions and FAQ entries from ServiceRepository using the account token held in
 * SharedRepository, and publishes each result list through a StateFlow. It also creates and
 * completes transactions and reports their outcome through a callback run on the main dispatcher.
 * Every request runs in viewModelScope on the IO dispatcher and wraps the call in the shared
 * isLoading flag. Any Error result with status 401 clears the stored token and posts true to
 * logoutUser.
 */
package com.quarifen.clattend.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.repositories.ServiceRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.utils.NetworkMonitor
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestCompleteTransaction
import com.quarifen.clattend.webservice.model.request.RequestCreateTransaction
import com.quarifen.clattend.webservice.model.response.ResponseFaqData
import com.quarifen.clattend.webservice.model.response.ResponsePlan
import com.quarifen.clattend.webservice.model.response.ResponseTransaction
import com.quarifen.clattend.webservice.model.response.TransactionUpdateWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class RequestViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val networkMonitor: NetworkMonitor,
    private val repositoryWebService: ServiceRepository,
    private val repositoryShared: SharedRepository,
) : ViewModel() {

    /**
     * Shared by every request method, so it reflects whichever call posted last rather than one
     * request.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Obtained once from networkMonitor at construction; none of the request methods read it
     * before calling the repository.
     */
    val statusConnectionNetwork: StateFlow<Boolean> = networkMonitor.isOnline()
    private val log: LogApp = LogApp("RequestViewModel")
    /**
     * Starts empty and is only replaced on Success, so after an Error the previously loaded plans
     * remain visible.
     */
    private val _allPlans = MutableStateFlow<List<ResponsePlan>>(emptyList())
    val allPlans: StateFlow<List<ResponsePlan>> = _allPlans.asStateFlow()

    /**
     * Only ever posted true here; nothing in this class resets it to false.
     */
    private val _logoutUser = MutableLiveData<Boolean>()
    val logoutUser: LiveData<Boolean> = _logoutUser

    private val _allTransaction= MutableStateFlow<List<ResponseTransaction>>(emptyList())
    val allTransaction: StateFlow<List<ResponseTransaction>> = _allTransaction.asStateFlow()

    private val _faq = MutableStateFlow<List<ResponseFaqData>>(emptyList())
    val faq: StateFlow<List<ResponseFaqData>> = _faq.asStateFlow()

    init {
        // setValue is allowed only on the main thread, unlike the postValue calls made from the IO
        // coroutines below.
        _isLoading.value = false
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun loadingStatus(status: Boolean) {
        _isLoading.value = status

    }

    fun getPlans(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this coroutine runs on Dispatchers.IO, where setValue
            // would throw.
            _isLoading.postValue(true)
            try {
                when (val r: ApiResult<List<ResponsePlan>> =
                    repositoryWebService.getPlans(repositoryShared.getTokenAccount(), activity.resources)) {

                    is ApiResult.Success -> {
                        // MutableStateFlow accepts value assignment from any thread, so no
                        // dispatcher switch is needed here.
                        _allPlans.value = r.data
                    }

                    is ApiResult.Error -> {
                        // A 401 means the token was rejected, so it is removed from storage before
                        // the logout signal is posted.
                        if (r.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }

                    }

                    // Loading carries no data and falls through to clearing the loading flag.
                    ApiResult.Loading -> Unit
                }

                // Reached for all three result kinds; the catch block clears the flag too, so an
                // exception cannot leave it stuck at true.
                _isLoading.postValue(false)

            } catch (e: Exception) {
                log.i("error plans ${e.message}")
                _isLoading.postValue(false)
            }

        }
    }

    /**
     * Same flow as getPlans, but the data goes to _allTransaction.
     */
    fun getTransactions(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                when (val r: ApiResult<List<ResponseTransaction>> =
                    repositoryWebService.getTransactions(
                        repositoryShared.getTokenAccount(), activity.resources
                    )) {
                    is ApiResult.Success -> {
                        _allTransaction.value = r.data
                    }

                    is ApiResult.Error -> {
                        if (r.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }
                    }

                    ApiResult.Loading -> Unit
                }

                _isLoading.postValue(false)

            } catch (e: Exception) {
                log.i("error plans ${e.message}")
                _isLoading.postValue(false)
            }

        }
    }

    /**
     * The outcome goes to the callback, not to a flow: on success (true, "", data), on Error
     * (false, server message, null).
     */
    fun createTransaction(
        data: RequestCreateTransaction,
        activity: Activity,
        callback: (Boolean, String, ResponseTransaction?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val r: ApiResult<ResponseTransaction> =
                    repositoryWebService.createTransaction(
                        repositoryShared.getTokenAccount(), data, activity.resources
                    )
                // The flag is cleared before branching, so it is reset for every result kind,
                // including Loading.
                _isLoading.postValue(false)
                when (r) {

                    is ApiResult.Success -> {
                        // Switches to Main so the callback can touch UI directly.
                        withContext(Dispatchers.Main) {
                            callback(true, "", r.data)
                        }


                    }

                    is ApiResult.Error -> {
                        // The callback still runs after the token is cleared, so the caller sees
                        // the error message as well as the logout signal.
                        if (r.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }

                        withContext(Dispatchers.Main) {
                            callback(false, r.message, null)
                        }
                    }

                    // For Loading the callback is never invoked, so the caller gets no answer for
                    // that case.
                    ApiResult.Loading -> Unit
                }


            } catch (e: Exception) {
                // For example, an exception whose message is "timeout" reaches the callback as
                // "Create Transaction error :timeout".
                _isLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    callback(false, "Create Transaction error :${e.message}", null)
                }
            }

        }
    }

    /**
     * Mirrors createTransaction, returning a TransactionUpdateWrapper on success.
     */
    fun completeTransaction(
        data: RequestCompleteTransaction,
        activity: Activity,
        callback: (Boolean, String, TransactionUpdateWrapper?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // The token is read at call time, so a token cleared by an earlier 401 is what
                // this request sends.
                val r: ApiResult<TransactionUpdateWrapper> =
                    repositoryWebService.completeTransaction(
                        repositoryShared.getTokenAccount(), data, activity.resources
                    )
                _isLoading.postValue(false)
                when (r) {
                    is ApiResult.Success -> {
                        withContext(Dispatchers.Main) {
                            callback(true, "", r.data)
                        }
                    }

                    is ApiResult.Error -> {
                        if (r.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }

                        withContext(Dispatchers.Main) {
                            callback(false, r.message, null)
                        }

                    }

                    ApiResult.Loading -> Unit
                }


            } catch (e: Exception) {
                _isLoading.postValue(false)
                // The caller receives false with a message prefixed by "Complete Transaction error
                // :".
                withContext(Dispatchers.Main) {
                    callback(false, "Complete Transaction error :${e.message}", null)
                }
            }

        }
    }

    /**
     * Because the defaulted category comes before activity, a caller that omits category must pass
     * activity as a named argument.
     */
    fun getFAQ(category:String="guide",
        activity: Activity,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                when (val r: ApiResult<List<ResponseFaqData>> =
                    repositoryWebService.getFAQ(
                        repositoryShared.getTokenAccount(),category, activity.resources)) {

                    is ApiResult.Success -> {
                        // Replaces the previous list entirely; entries from another category are
                        // not merged in.
                        _faq.value = r.data
                    }

                    is ApiResult.Error -> {
                        if (r.statusCode == 401) {
                            repositoryShared.clearTokenAccount()
                            _logoutUser.postValue(true)
                        }

                    }

                    ApiResult.Loading -> Unit
                }

                _isLoading.postValue(false)

            } catch (e: Exception) {
                log.i("error plans ${e.message}")
                _isLoading.postValue(false)
            }

        }
    }

    /**
     * Clears the token and then the local credentials, but does not post logoutUser the way the
     * 401 path does.
     */
    fun clearUserData() {
        repositoryShared.clearTokenAccount()
        clearLocalPassword()
    }

    /**
     * Removes the app password and disables fingerprint login while leaving the account token in
     * place.
     */
    fun clearLocalPassword(){
        repositoryShared.removePasswordApp()
        repositoryShared.deActiveFingerprintApp()
  }
}
