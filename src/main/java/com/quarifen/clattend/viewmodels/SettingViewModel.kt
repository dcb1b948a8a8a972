/*
 * Backs a settings screen by routing password, fingerprint, language and database-clearing
 * requests to injected utilities and repositories. Password work runs on the IO dispatcher; each
 * result updates the hasPassword flow and is then passed to the caller's callback on the main
 * dispatcher. The password and fingerprint state is exposed as StateFlows, which are seeded once
 * at construction. Loading, error and success states for clearing the database are exposed as
 * LiveData.
 */
package com.quarifen.clattend.viewmodels

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.DatabaseRepository
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.FingerprintUtil
import com.quarifen.clattend.utils.LanguageUtil
import com.quarifen.clattend.utils.PasswordUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repositoryDatabase: DatabaseRepository,
    private val repositoryShared: SharedRepository,
    private val languageUtil: LanguageUtil,
    private val passwordUtil: PasswordUtil,
    private val fingerprintUtil: FingerprintUtil
) : ViewModel() {
    /**
     * Changes only when a password operation made through this view model succeeds; a password
     * changed elsewhere is not picked up after init.
     */
    private val _hasPassword = MutableStateFlow(false)
    val hasPassword = _hasPassword.asStateFlow()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    /**
     * Holds a string resource id; clearMessage resets it to 0, which is never a valid resource id.
     */
    private val _successMessage = MutableLiveData<Int>()
    val successMessage: LiveData<Int> = _successMessage

    private val _isFingerprint = MutableStateFlow(false)
    val isFingerprint = _isFingerprint.asStateFlow()

    /**
     * Reads the current state once, so the screen has values before any password or fingerprint
     * action runs.
     */
    init {
        _hasPassword.value = passwordUtil.hasPassword()
        _isFingerprint.value = fingerprintUtil.isFingerprintAvailable()
    }

    fun clearMessage() {
        _errorMessage.postValue(null)
        _successMessage.postValue(0)
    }

    fun setPassword(
        newPassword: String, confirmNewPassword: String,
        callBack: (Int, Boolean) -> Unit
    ) {
        // The password utility reports its result through a callback; the caller's callback is
        // then re-dispatched to Main so it can touch views.
        viewModelScope.launch(Dispatchers.IO) {
            passwordUtil.setPassword(newPassword, confirmNewPassword) { msg, status ->
                if (status) _hasPassword.value = true
                viewModelScope.launch(Dispatchers.Main) { callBack(msg, status) }
            }
        }
    }

    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        callBack: (Int, Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A successful change keeps hasPassword true.
            passwordUtil.changePassword(
                currentPassword,
                newPassword,
                confirmNewPassword
            ) { msg, status ->
                if (status) _hasPassword.value = true
                viewModelScope.launch(Dispatchers.Main) { callBack(msg, status) }
            }
        }
    }

    fun removePassword(currentPassword: String, callBack: (Int, Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a successful removal clears hasPassword; on a wrong current password the flag
            // stays as it was.
            passwordUtil.removePassword(currentPassword) { msg, status ->
                if (status) _hasPassword.value = false
                viewModelScope.launch(Dispatchers.Main) { callBack(msg, status) }
            }
        }
    }

    fun clearAllDataOfDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun setDataTimeMode() {

    }

    /**
     * If fingerprint hardware is unavailable, nothing is stored and the callback is never invoked.
     */
    fun setFingerprint(fragment: Fragment, status: Boolean, callBack: (Boolean, Int) -> Unit) {
        if (fingerprintUtil.isFingerprintAvailable()) {
            // Fingerprint login requires a password. Without one, the setting is forced off and
            // the caller gets false with the set-password message.
            if (passwordUtil.hasPassword()) {
                // FingerprintUtil reports hasError first; the switch is told the setting as stored.
                fingerprintUtil.authenticateUser(fragment) { hasError, msg ->
                    val result = !hasError
                    // A failed or cancelled authentication leaves the stored setting unchanged.
                    // The callback then reports the old value, so a switch can revert.
                    if (result) {
                        if (status) repositoryShared.activeFingerprintApp()
                        else repositoryShared.deActiveFingerprintApp()
                    }
                    callBack(repositoryShared.fingerprintApp, msg)
                }
            } else {
                repositoryShared.deActiveFingerprintApp()
                callBack(false, R.string.setting_error_set_password)
            }
        }
    }

    fun getLanguage(): String = languageUtil.language

    fun changeLanguage(language: String) {
        repositoryShared.setLanguageApp(language)
    }

    /**
     * studentDel is forwarded unchanged to the repository, which decides what it removes.
     */
    fun clearDatabase(studentDel: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // postValue is used because this runs on IO. Loading is set before the work starts
                // and cleared in finally, so it resets on success and on failure alike.
                _isLoading.postValue(true)
                repositoryDatabase.clearDatabase(studentDel)
                _successMessage.postValue(R.string.setting_clear_database_message)
            } catch (e: Exception) {
                // e.message may be null, which clearMessage uses to mean no error; the unknown
                // error text is posted instead.
                _errorMessage.postValue(e.message ?: context.getString(R.string.error_unknown))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }
}
