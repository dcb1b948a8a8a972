/*
 * Sets, changes, checks and removes the app password stored in SharedRepository, and reports each
 * outcome to a callback as a string resource id plus a success flag. Every check is a plain string
 * comparison with the stored value. Set and change also require ValidationUtil's password rule to
 * pass before they write anything.
 */
package com.quarifen.clattend.utils

import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.SharedRepository
import javax.inject.Inject

class PasswordUtil @Inject constructor(
    private val sharedRepo: SharedRepository
) {

    /**
     * for set this variable for validation data and password
     */
    private val valid = ValidationUtil()

    fun setPassword(
        password: String,
        confirmPassword: String,
        callBack: (resMessage: Int, status: Boolean) -> Unit
    ) {
        // Any exception from validation or storage is reported as errorChangePassword with false,
        // not thrown.
        try {
            // The match is checked before the rule, so a short pair that also differs gets the
            // mismatch message.
            if (password == confirmPassword) {
                if (valid.validationPassword(password)) {
                    sharedRepo.setPasswordApp(password)
                    callBack.invoke(R.string.succeedPassword, true)
                } else {
                    callBack.invoke(R.string.numberOfPasswordCharacters, false)
                }
            } else {
                callBack.invoke(R.string.passwordNotMatchConfirmPassword, false)
            }
        } catch (exception: Exception) {
            callBack.invoke(R.string.errorChangePassword, false)
        }
    }

    fun changePassword(
        currentPass: String,
        newPass: String,
        confirmPass: String,
        callBack: (resMessage: Int, status: Boolean) -> Unit
    ) {
        try {
            val storedPassword = sharedRepo.getPasswordApp()
            // Checks run in this order: new and confirm must match, then the old password, then
            // the rule. For example, a wrong old password with a mismatched new pair reports only
            // the mismatch.
            if (newPass == confirmPass) {
                if (storedPassword == currentPass) {
                    if (valid.validationPassword(newPass)) {
                        sharedRepo.setPasswordApp(newPass)
                        callBack.invoke(R.string.succeedPassword, true)
                    } else callBack.invoke(R.string.numberOfPasswordCharacters, false)
                } else {
                    callBack.invoke(R.string.correctOldPassword, false)
                }
            } else {
                callBack.invoke(R.string.passwordNotMatchConfirmPassword, false)
            }
        } catch (ex: Exception) {
            callBack.invoke(R.string.errorChangePassword, false)
        }

    }

    /**
     * There is no try here, so exceptions from the repository reach the caller.
     */
    fun checkPassword(currentPassword: String, callback: (message: Int, status: Boolean) -> Unit) {
        if (sharedRepo.getPasswordApp() == currentPassword) {
            callback.invoke(R.string.succeedPasswordLogin, true)
        } else {
            callback.invoke(R.string.ErrorPasswordLogin, false)
        }
    }

    fun removePassword(currentPass: String, callBack: (message: Int, status: Boolean) -> Unit) {
        val storedPassword = sharedRepo.getPasswordApp()
        // Empty input is rejected with oldPasswordIsEmpty before any comparison with the stored
        // value.
        if (currentPass.isNotEmpty()) if (storedPassword == currentPass) {
            sharedRepo.removePasswordApp()
            callBack.invoke(R.string.RemovePassword, true)
        } else callBack.invoke(R.string.correctOldPassword, false)
        else callBack.invoke(R.string.oldPasswordIsEmpty, false)

    }

    fun hasPassword(): Boolean {
        return sharedRepo.hasPasswordApp()
    }
}
