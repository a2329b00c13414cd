/*
 * Exercises the PhoneFormat watcher on a real EditText under Robolectric. Characters are typed one
 * at a time so the mask is reapplied after each keystroke. The email check is run on plain
 * strings.
 */
package com.jalbemex.office.utils

import android.app.Application
import android.widget.EditText
import com.jalbemex.office.utils.extensions.isValidEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The phone mask and the checks of the login and profile forms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputRulesTest {

    private fun phoneField(): EditText = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(PhoneFormat(this))
    }

    /**
     * Inserts at the cursor one character at a time, so the watcher runs after every keystroke.
     */
    private fun EditText.type(chars: String) = chars.forEach { text.insert(selectionEnd, it.toString()) }

    @Test
    fun typedDigitsFillThePhoneMask() {
        val field = phoneField()
        field.type("9123456789")
        // The "+7 (" prefix appears with the first digit, and ten digits fill the whole mask.
        assertEquals("+7 (912) 345-67-89", field.text.toString())
        // validPhoneForRequest strips the mask and leaves the ten digits without the country code.
        assertEquals("9123456789", field.text.toString().validPhoneForRequest())
    }

    @Test
    fun phoneMaskStopsAtFullLengthAndRefusesLetters() {
        val field = phoneField()
        field.type("9123456789")
        // An eleventh digit is refused, so the text stays at the mask's full length.
        field.type("0")
        assertEquals(PhoneFormat.MAX_LENGTH, field.text.length)

        val other = phoneField()
        // The letter is dropped, and only the digit entered the mask.
        other.type("9a")
        assertEquals("+7 (9", other.text.toString())
    }

    @Test
    fun deletingBackToThePrefixClearsThePhone() {
        val field = phoneField()
        field.type("9")
        assertEquals("+7 (9", field.text.toString())
        // Removing the only digit leaves the bare prefix.
        field.text.delete(4, 5)
        assertEquals("+7 (", field.text.toString())
        // Deleting the "(" of the prefix clears the whole field instead of leaving a broken
        // prefix.
        field.text.delete(3, 4)
        assertEquals("", field.text.toString())
    }

    @Test
    fun emailsAreCheckedByPattern() {
        assertTrue("user@mail.example".isValidEmail())
        // A missing domain fails the check, as does a missing @ on the next line.
        assertFalse("user@".isValidEmail())
        assertFalse("user mail.example".isValidEmail())
    }
}
