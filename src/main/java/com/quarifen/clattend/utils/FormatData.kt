package com.quarifen.clattend.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** this object is for formatting text */
object FormatData {
    /**
     * convert long data to price format with comma grouping and latin digits
     */
    fun formatPrice(price: Long?): String {
        // Null prints as "0".
        if (price == null) return "0"
        val format = DecimalFormat("#,###")
        // Fixed symbols keep latin digits and comma grouping whatever the default locale, e.g.
        // 1234567 gives "1,234,567".
        val symbols = DecimalFormatSymbols()
        symbols.zeroDigit = '0'
        symbols.groupingSeparator = ','
        format.decimalFormatSymbols = symbols
        return format.format(price)
    }
}
