package com.jalbemex.office.utils.edittext

import android.text.InputFilter
import android.text.Spanned

private const val pattern = "([\\s]+|[\\d]+|[,.]+)+"

class DecimalDigitsInputFilter(private val decimalDigits: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Rejects the whole insertion unless source is only runs of whitespace, digits or ',',
        // '.' characters.
        val hasNoInput = !pattern.toRegex().matches(source)
        var dotPos = -1
        val count = dest.count()
        if (hasNoInput || source.isBlank()) {
            return ""
        }
        for (i in 0 until count) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotPos = i
                break
            }
        }
        if (dotPos >= 0) {
            // protects against many dots
            if (source == "." || source == ",") {
                return ""
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null
            }
            // count - dotPos counts the separator as well. With decimalDigits = 2, "12,3" gives 2
            // and is accepted, but "12,34" gives 3 and blocks more fraction digits.
            if (count - dotPos > decimalDigits) {
                return ""
            } 
        }
        return null
    }
}
