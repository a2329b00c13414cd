/*
 * Lets another screen tell the security screen that biometric login is now active.
 */
package com.jalbemex.office.ui.dialogs.security

interface ProfileSecurityControl {

    fun activeBiometric()
}
