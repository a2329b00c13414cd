package app.helpers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Writes an amount with its thousands grouped by spaces, e.g. 12 345; no amount gives "".
 */
object AmountConverter {
    fun convert(amount: Long?): String {
        if (amount == null) return ""
        val symbols = DecimalFormatSymbols().apply { groupingSeparator = ' ' }
        return DecimalFormat("#,##0", symbols).format(amount)
    }
}
