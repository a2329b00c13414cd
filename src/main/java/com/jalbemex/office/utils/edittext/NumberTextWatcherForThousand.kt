/*
 * Formats an EditText amount as the user types: integer digits are grouped in threes with spaces,
 * and a comma separates the decimals. beforeTextChanged saves the old length and text.
 * afterTextChanged then detaches the watcher and passes the text through dotToComma and
 * filteredComma. It reformats the text with getDecimalFormattedString, moves the caret by
 * comparing the old and new lengths, and puts back the saved text when the amount exceeds
 * 9999999.99.
 */
package com.jalbemex.office.utils.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jalbemex.office.utils.clearAmountText
import com.jalbemex.office.utils.dotToComma
import com.jalbemex.office.utils.extensions.orZero
import java.util.StringTokenizer

class NumberTextWatcherForThousand(private val editText: EditText) : TextWatcher {
    var stringLengthBefore = 0
    var amountBefore: String = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        stringLengthBefore = s.length
        amountBefore = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(inputText: Editable?) {
        // Detached so the setText calls below do not re-enter afterTextChanged. Every exit
        // re-attaches it.
        editText.removeTextChangedListener(this)
        val str: String = dotToComma(editText.text.toString()) ?: ""
        val stringFiltered: String = filteredComma(str)

        if (stringFiltered.isNotBlank()) {
            // A leading comma empties the field instead of being formatted.
            if (stringFiltered.startsWith(",")) {
                editText.setText("")
                editText.addTextChangedListener(this)
                return
            }
            // Drops one leading zero unless the text is "0" or starts with "0,", so "05" becomes
            // "5". This branch returns before the size limit check.
            if (stringFiltered.startsWith("0") && !stringFiltered.startsWith("0,") && stringFiltered != "0") {
                editText.setText(stringFiltered.replaceFirst("0".toRegex(), ""))
                if (editText.text.length == 1) {
                    editText.setSelection(editText.text.length)
                }
                editText.addTextChangedListener(this)
                return
            } else {
                val cleanString: String = stringFiltered.replace(" ".toRegex(), "")
                val selectionBefore = editText.selectionStart
                if (stringFiltered.isNotBlank()) {
                    val decimal: String = dotToComma(cleanString) ?: ""
                    editText.setText(getDecimalFormattedString(decimal))
                }
                // stringLengthBefore is the pre-edit length, so a net change of 2 means a digit
                // and a group space went or came together. Deleting a digit from "1 234" gives
                // "134" (5 to 3), and the caret steps back one. Typing into "999" gives "9 999" (3
                // to 5), and the caret steps forward one.
                if (stringLengthBefore - editText.text.length == 2) {
                    if (selectionBefore == 0) editText.setSelection(0)
                    else editText.setSelection(selectionBefore - 1)
                } else if (stringLengthBefore - editText.text.length == -2) {
                    editText.setSelection(minOf(selectionBefore + 1, editText.text.length))
                } else {
                    if (selectionBefore > editText.text.length) editText.setSelection(editText.text.length)
                    else editText.setSelection(selectionBefore)
                }
            }
        }

        if (inputText?.length.orZero() > 0) {
            // Over the limit, the pre-edit text is put back and the caret goes one place left of
            // its current position.
            if (clearAmountText(inputText.toString()).toDoubleOrNull().orZero() > 9999999.99) {
                val previousCursor = if (editText.selectionStart > 0) editText.selectionStart - 1 else 0
                editText.setText(amountBefore)
                editText.setSelection(previousCursor)
            }
        }

        editText.addTextChangedListener(this)
    }

    /**
     * Walks the integral part right to left, putting a space before every fourth digit, then
     * appends the second comma-separated token. "1234567" gives "1 234 567" and "1234,5" gives "1
     * 234,5". Any tokens after the second are dropped.
     */
    private fun getDecimalFormattedString(value: String): String {
        var afterDot = ""
        var lstrDecimal = ","
        val lstrCommaSeparated = ","
        val lstrWhiteSpace = " "
        var lintCount = 0
        var lstrDigits = value

        //Take the first integral value before comma
        val lstrSplitArray = StringTokenizer(lstrDigits, lstrCommaSeparated)

        //token count
        if (lstrSplitArray.countTokens() > 1) {
            lstrDigits = lstrSplitArray.nextToken()
            afterDot = lstrSplitArray.nextToken()
        }
        //Take the length
        var lintLength = lstrDigits.length - 1
        if (lintLength < 0) return ""
        //Check last symbol
        if (lstrDigits[lintLength] == ',') {
            lintLength -= 1
        } else {
            lstrDecimal = ""
        }
        while (lintLength >= 0) {
            //white space count = 3
            if (lintCount == 3) {
                lstrDecimal = "$lstrWhiteSpace$lstrDecimal"
                lintCount = 0
            }
            lstrDecimal = lstrDigits[lintLength].toString() + lstrDecimal
            //Increase the counter
            lintCount += 1
            //decrease the length
            lintLength -= 1
        }
        //integral part && comma # fractional part
        if (afterDot.isNotEmpty()) {
            lstrDecimal += ",$afterDot"
        }
        return lstrDecimal
    }

    /**
     * Removes the first comma when more than two characters follow it, so "12,345" becomes
     * "12345", and moves the caret to the end.
     */
    private fun filteredComma(text: String): String {
        var sourceString = text
        var commaIndex = sourceString.indexOf(",")
        if (sourceString.contains(",") && sourceString.length - 1 - commaIndex > 2) {
            editText.setSelection(editText.text.length)
            sourceString = sourceString.replaceFirst(",", "")
        }
        return sourceString
    }
}
