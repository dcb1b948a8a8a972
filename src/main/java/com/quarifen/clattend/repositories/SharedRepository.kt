/*
 * Keeps app settings and account state in one private SharedPreferences file, using typed private
 * helpers that each open an editor and call apply, so the new value is visible in memory at once
 * while the disk write runs asynchronously. Password, account token and notification token mark
 * "absent" with sentinel values instead of removing keys, so a value that was never set and a
 * cleared value read the same. User data is stored field by field and read back with expired and
 * daysLeft recomputed by DateTimeHelper. Storing user data also stamps the last-login time that
 * checkAccessesLoginWithoutToken checks.
 */
package com.quarifen.clattend.repositories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.quarifen.clattend.enums.KeyApplicationEnum
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import javax.inject.Inject

class SharedRepository @Inject constructor(application: Application) {
    private val sp: SharedPreferences =
        application.applicationContext.getSharedPreferences(KeyApplicationEnum.KEY_APP_PACKAGES.key, Context.MODE_PRIVATE)

    // Generic setters
    private fun setString(keyName: String, code: String?) {
        // Passing a null code to putString removes the key, so the next read returns the getter's
        // default.
        val editor = sp.edit()
        editor.putString(keyName, code)
        editor.apply()
    }

    private fun setInteger(keyName: String, code: Int) {
        val editor = sp.edit()
        editor.putInt(keyName, code)
        editor.apply()
    }

    private fun setBoolean(keyName: String, value: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(keyName, value)
        editor.apply()
    }

    // Generic getters
    private fun getString(keyName: String, nullValue: String): String =
        sp.getString(keyName, nullValue).toString()

    /**
     * A missing key reads as 0.
     */
    private fun getInteger(keyName: String): Int = sp.getInt(keyName, 0)

    private fun getBoolean(keyName: String): Boolean = sp.getBoolean(keyName, false)

    // Permission checks
    fun hasLoginPermission(): Boolean = hasPasswordApp() || fingerprintApp

    // Password management
    fun setPasswordApp(password: String = KeyApplicationEnum.VALUE_STRING_NULL.key) {
        // A call with no argument stores the sentinel, which hasPasswordApp treats as "no
        // password".
        setString(KeyApplicationEnum.KEY_PASSWORD.key, password)
    }

    fun removePasswordApp() = setPasswordApp()

    /**
     * A password that was never set also reads as the sentinel through getPasswordApp's default,
     * so it counts as absent too.
     */
    fun hasPasswordApp(): Boolean = getPasswordApp() != KeyApplicationEnum.VALUE_STRING_NULL.key

    fun getPasswordApp(): String = getString(
        KeyApplicationEnum.KEY_PASSWORD.key,
        KeyApplicationEnum.VALUE_STRING_NULL.key
    )

    // Fingerprint
    private fun setFingerprintApp(status: Boolean = false) {
        setBoolean(KeyApplicationEnum.KEY_FINGERPRINT.key, status)
    }

    fun activeFingerprintApp() = setFingerprintApp(true)
    fun deActiveFingerprintApp() = setFingerprintApp(false)

    /**
     * Read from preferences on each access; false when it was never set.
     */
    val fingerprintApp: Boolean
        get() = getBoolean(KeyApplicationEnum.KEY_FINGERPRINT.key)

    // Language
    fun setLanguageApp(language: String?) {
        // A null language removes the key, so getLanguageApp falls back to the KEY_LANGUAGE_FA
        // default.
        setString(KeyApplicationEnum.KEY_LANGUAGE.key, language)
    }

    fun getLanguageApp(): String =
        getString(KeyApplicationEnum.KEY_LANGUAGE.key, KeyApplicationEnum.KEY_LANGUAGE_FA.key)

    // Token management
    fun getTokenAccount(): String =
        "Bearer ${getString(KeyApplicationEnum.KEY_TOKEN.key, "")}"

    /**
     * Store the raw token only; getTokenAccount adds the prefix, so a stored "abc" is returned as
     * "Bearer abc".
     */
    fun setTokenAccount(token: String) {
        setString(KeyApplicationEnum.KEY_TOKEN.key, token)
    }

    /**
     * An empty token makes getTokenAccount return "Bearer ", which isTokenAccount reports as
     * false.
     */
    fun clearTokenAccount() = setTokenAccount("")

    /**
     * Example: "Bearer " becomes "" after removing the prefix and trimming, which gives false; any
     * non-blank token gives true.
     */
    fun isTokenAccount(): Boolean =
        getTokenAccount().replace("Bearer", "").trim().isNotEmpty()

    // Notification token
    fun getTokenNotification(): String =
        getString(KeyApplicationEnum.KEY_TOKEN_NOTIFICATION.key, "-")


    /**
     * "-" is the same value as the getter's default, so a cleared token and a never-set token
     * cannot be told apart.
     */
    fun clearTokenNotification() {
        setTokenNotification("-")
    }

    fun setTokenNotification(token: String) {
        setString(KeyApplicationEnum.KEY_TOKEN_NOTIFICATION.key, token)
    }

    // User data
    fun setUserData(data: ResponseUserData) {
        setString(KeyApplicationEnum.KEY_USER_FIRST_NAME.key, data.name)
        setString(KeyApplicationEnum.KEY_USER_LAST_NAME.key, data.family)
        setString(KeyApplicationEnum.KEY_USER_EMAIL.key, data.email)
        setString(KeyApplicationEnum.KEY_USER_EXPIRE_AT.key, data.expiresAt)
        setBoolean(KeyApplicationEnum.KEY_USER_EXPIRED.key, data.expired)
        setInteger(KeyApplicationEnum.KEY_USER_DAY_LEFT.key, data.daysLeft)
        setString(KeyApplicationEnum.KEY_USER_HASH_CODE.key, data.hashCode)
        // Logging in with fresh user data also refreshes the timestamp that
        // checkAccessesLoginWithoutToken compares against.
        setLastLoginUser()
    }

    /**
     * Missing strings come back as "", the expired flag as false and daysLeft as 0.
     */
    fun getUserData(): ResponseUserData {
        val name =
            getString(KeyApplicationEnum.KEY_USER_FIRST_NAME.key, "")
        val family =
            getString(KeyApplicationEnum.KEY_USER_LAST_NAME.key, "")
        val email =
            getString(KeyApplicationEnum.KEY_USER_EMAIL.key, "")
        val expiredAt =
            getString(KeyApplicationEnum.KEY_USER_EXPIRE_AT.key, "")
        val expired = getBoolean(KeyApplicationEnum.KEY_USER_EXPIRED.key)
        val dayLeft = getInteger(KeyApplicationEnum.KEY_USER_DAY_LEFT.key)
        val hashCodeUser =
            getString(KeyApplicationEnum.KEY_USER_HASH_CODE.key, "")
        // The arguments are positional, so their order must match ResponseUserData's constructor,
        // not the order the fields were stored in.
        val data = ResponseUserData(name, family, email, expired, hashCodeUser, dayLeft, expiredAt)

        // The stored expired and daysLeft values are overwritten. The first callback clears
        // expired and takes the days passed to it; the second sets expired with zero days left.
        DateTimeHelper.compareDatesByUserData(data, { daysLeft: Int ->
            data.expired = false
            data.daysLeft = daysLeft.toInt()
        }) {
            data.expired = true
            data.daysLeft = 0
        }

        return data
    }

    fun checkAccessesLoginWithoutToken(): Boolean {
        val resultConvertFlag = DateTimeHelper.compareCurrentDateByDate(getLastLoginUser())
        // Access is allowed while the comparison result is at most 25. For example, 25 gives true
        // and 26 gives false.
        return !(resultConvertFlag > 25)
    }

    /**
     * The default is evaluated on each call, so calling this with no argument stamps the current
     * date-time.
     */
    fun setLastLoginUser(value: String = DateTimeHelper.getCurrentDateTime()) {
        setString(KeyApplicationEnum.KEY_LAST_DATE_LOGIN_USER.key, value)
    }

    /**
     * Returns "" when no login has been recorded.
     */
    fun getLastLoginUser(): String = getString(KeyApplicationEnum.KEY_LAST_DATE_LOGIN_USER.key, "")
}
