/*
 * Runs one PasswordUtil, backed by a SharedRepository on the test application, through setting,
 * checking, changing and removing a password. Each step asserts the string resource and the
 * success flag that the call reports. The steps share the stored password, so their order matters:
 * the check, change and remove steps depend on the password left by the step before.
 */
package com.quarifen.clattend.utils

import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.SharedRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasswordUtilTest {
    private val passwordUtil = PasswordUtil(SharedRepository(RuntimeEnvironment.getApplication()))

    /**
     * Captures the message and status passed to the callback; the !! throws unless the call
     * invoked the callback before returning.
     */
    private fun answer(call: ((Int, Boolean) -> Unit) -> Unit): Pair<Int, Boolean> {
        var result: Pair<Int, Boolean>? = null
        call { message, status -> result = message to status }
        return result!!
    }

    @Test
    fun setCheckChangeAndRemoveGiveTheirMessages() {
        assertEquals(R.string.passwordNotMatchConfirmPassword to false, answer { passwordUtil.setPassword("1234", "1235", it) })
        // A two-digit password is refused, while the four-digit one below is accepted.
        assertEquals(R.string.numberOfPasswordCharacters to false, answer { passwordUtil.setPassword("12", "12", it) })
        assertFalse(passwordUtil.hasPassword())
        assertEquals(R.string.succeedPassword to true, answer { passwordUtil.setPassword("1234", "1234", it) })
        assertTrue(passwordUtil.hasPassword())

        assertEquals(R.string.ErrorPasswordLogin to false, answer { passwordUtil.checkPassword("4321", it) })
        assertEquals(R.string.succeedPasswordLogin to true, answer { passwordUtil.checkPassword("1234", it) })

        assertEquals(R.string.correctOldPassword to false, answer { passwordUtil.changePassword("0000", "5678", "5678", it) })
        assertEquals(R.string.passwordNotMatchConfirmPassword to false, answer { passwordUtil.changePassword("1234", "5678", "8765", it) })
        assertEquals(R.string.succeedPassword to true, answer { passwordUtil.changePassword("1234", "5678", "5678", it) })
        assertEquals(R.string.succeedPasswordLogin to true, answer { passwordUtil.checkPassword("5678", it) })

        assertEquals(R.string.oldPasswordIsEmpty to false, answer { passwordUtil.removePassword("", it) })
        // 1234 is no longer the password, since the change above set 5678.
        assertEquals(R.string.correctOldPassword to false, answer { passwordUtil.removePassword("1234", it) })
        assertEquals(R.string.RemovePassword to true, answer { passwordUtil.removePassword("5678", it) })
        assertFalse(passwordUtil.hasPassword())
    }
}
