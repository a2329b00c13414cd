/*
 * Lets a caller pass a chosen phone number to the phone screen.
 */
package com.jalbemex.office.ui.fragments.phone

interface EnterPhoneControl {
    fun enterPhone(phone: String)
}
