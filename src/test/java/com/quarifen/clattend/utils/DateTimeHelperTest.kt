/*
 * Converts six dates between Jalali and Gregorian strings in yyyy/MM/dd form, checking each pair
 * in both directions. The pairs include 1399/12/30, the leap day that ends Jalali year 1399.
 */
package com.quarifen.clattend.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeHelperTest {
    @Test
    fun jalaliAndGregorianConvertBothWays() {
        assertEquals("2024/03/20", DateTimeHelper.jalaliToGregorian("1403/01/01"))
        assertEquals("2023/09/27", DateTimeHelper.jalaliToGregorian("1402/07/05"))
        assertEquals("2021/03/20", DateTimeHelper.jalaliToGregorian("1399/12/30"))

        assertEquals("1403/01/01", DateTimeHelper.gregorianToJalali("2024/03/20"))
        assertEquals("1402/07/05", DateTimeHelper.gregorianToJalali("2023/09/27"))
        assertEquals("1399/12/30", DateTimeHelper.gregorianToJalali("2021/03/20"))
    }
}
