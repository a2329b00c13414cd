/*
 * Checks the string helpers that turn server amounts into the shown form and read typed amounts
 * back. It also checks two editing aids. The thousands watcher runs on a real EditText under
 * Robolectric, fed one character at a time. The decimal filter is called directly with a
 * hand-built destination.
 */
package com.jalbemex.office.utils

import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.EditText
import com.jalbemex.office.utils.edittext.DecimalDigitsInputFilter
import com.jalbemex.office.utils.edittext.NumberTextWatcherForThousand
import com.jalbemex.office.utils.extensions.getDouble
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Amounts as the payment screens show them and as the amount field takes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountFormattingTest {

    @Test
    fun amountsAreGroupedByThousandsWithCommaDecimals() {
        // Dot-decimal input gives space groups with a comma decimal. toAmount keeps the single
        // fraction digit, while toAmountWithPennies pads it to two.
        assertEquals("1 234 567,5", "1234567.5".toAmount())
        assertEquals("1 234 567,50", "1234567.5".toAmountWithPennies())
        // Spaces already in the input are accepted.
        assertEquals("1 234,5", "1 234.5".toAmount())
        // A comma-decimal input is not read as a number and gives "0".
        assertEquals("0", "12,5".toAmount())
        assertEquals("0,00", null.toAmountWithPennies())
    }

    @Test
    fun typedAmountIsReadBackAsNumber() {
        // getDouble reverses the shown form: spaces are dropped and the comma is read as the
        // decimal point. Unreadable text gives 0.0 rather than an exception.
        assertEquals(1234.5, "1 234,5".getDouble(), 0.0)
        assertEquals(0.0, "abc".getDouble(), 0.0)
        // clearAmountText yields the dot-decimal form without spaces.
        assertEquals("1234.56", "1 234,56".clearAmountText())
        assertEquals("12,5", "12.5".dotToComma())
    }

    private fun amountField(): EditText = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(NumberTextWatcherForThousand(this))
    }

    /**
     * Inserts each character at the cursor in turn, so the watcher reformats after every
     * keystroke, as real typing does.
     */
    private fun EditText.type(chars: String) = chars.forEach { text.insert(selectionEnd, it.toString()) }

    @Test
    fun amountFieldGroupsDigitsAsTheyAreTyped() {
        val field = amountField()
        field.type("1234567")
        assertEquals("1 234 567", field.text.toString())
        // The comma is kept as the decimal separator, and digits after it are not grouped.
        field.type(",5")
        assertEquals("1 234 567,5", field.text.toString())
    }

    @Test
    fun amountFieldDropsLeadingZeroAndRefusesAmountsOverTheLimit() {
        val field = amountField()
        // A leading zero is dropped once a digit follows it.
        field.type("05")
        assertEquals("5", field.text.toString())

        val full = amountField()
        full.type("9999999")
        // An eighth integer digit is refused, so the field stays at seven digits.
        full.type("9")
        assertEquals("9 999 999", full.text.toString())
    }

    @Test
    fun decimalFilterAllowsTwoFractionDigitsAndOneSeparator() {
        val filter = DecimalDigitsInputFilter(2)
        fun accept(current: String, typed: String): Boolean {
            val dest = SpannableStringBuilder(current)
            // An InputFilter that returns null accepts the typed text unchanged. The cursor is
            // placed at the end of dest, as when typing at the end.
            return filter.filter(typed, 0, typed.length, dest, dest.length, dest.length) == null
        }
        assertEquals(true, accept("12,3", "4"))
        // A third fraction digit is refused.
        assertEquals(false, accept("12,34", "5"))
        // A second separator is refused.
        assertEquals(false, accept("12,3", ","))
        // A letter is refused.
        assertEquals(false, accept("12", "a"))
        // Inserting at position 0, before the separator, is accepted even though two fraction
        // digits already exist. The fraction limit does not apply to text typed before the
        // separator.
        assertNull(filter.filter("7", 0, 1, SpannableStringBuilder("12,34"), 0, 0))
    }
}
