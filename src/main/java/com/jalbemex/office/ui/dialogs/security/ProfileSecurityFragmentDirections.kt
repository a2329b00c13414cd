/*
 * Supplies the navigation actions from the profile security screen to the biometric setup dialog
 * and to the change-password fragment. Each call returns an ActionOnlyNavDirections that wraps one
 * action id and carries an empty argument bundle.
 */
package com.jalbemex.office.ui.dialogs.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ProfileSecurityFragmentDirections private constructor() {
    companion object {
        fun actionPersonSecurityToSetBiometricDialog(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_personSecurity_to_setBiometricDialog)
        }

        fun actionPersonSecurityToProfileChangePasswordFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_personSecurity_to_profileChangePasswordFragment)
        }
    }
}
