/*
 * Builds the navigation requests for leaving the profile screen, with one factory function per
 * action in the companion object. Actions that carry no data wrap only their action id in
 * ActionOnlyNavDirections. The phone and email edits use private data classes that put their
 * single string into a Bundle under the keys "phone" and "email", which the target screens must
 * read back under the same names. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.jalbemex.office.ui.fragments.more.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ProfileFragmentDirections private constructor() {
    /**
     * Being a data class, two requests built with the same phone compare equal.
     */
    private data class ActionProfileFragmentToEditPhone(val phone: String) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_editPhone

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phone", this.phone)
            return result
        }
    }

    private data class ActionProfileFragmentToEditEmail(val email: String) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_editEmail

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", email)
            return result
        }
    }

    companion object {
        fun actionProfileFragmentToPersonSecurity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_personSecurity)

        fun actionProfileFragmentToBankCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_bankCardFragment)

        fun actionProfileFragmentToPushFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_pushFragment)

        fun actionProfileFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_loginFragment)

        fun actionProfileFragmentToLocalTimeDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_localTimeDialog)

        fun actionProfileFragmentToEditPhone(phone: String): NavDirections = ActionProfileFragmentToEditPhone(phone)

        fun actionProfileFragmentToEditEmail(email: String): NavDirections = ActionProfileFragmentToEditEmail(email)
    }
}
