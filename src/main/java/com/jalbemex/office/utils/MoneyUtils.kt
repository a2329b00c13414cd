/*
 * Holds two shared formats that use a space to group thousands and a comma for decimals: sumFormat
 * shows up to two fraction digits, sumFormatWithCent always shows two.
 */
package com.jalbemex.office.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal object MoneyUtils {
    private const val decimalSeparator = ','

    val sumFormat: DecimalFormat
    val sumFormatWithCent: DecimalFormat

    init {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.decimalSeparator = decimalSeparator
        symbols.groupingSeparator = ' '

        sumFormat = DecimalFormat("###,###,##0.##", symbols)
        sumFormatWithCent = DecimalFormat("###,###,##0.00", symbols)
    }
}
