/*
 * Builds the navigation from this screen to the phone-entry screen. The private constructor leaves
 * the companion function as the only way to create the action. The action's arguments Bundle
 * carries contractId under the key "contractId" and is built fresh on each read.
 */
package com.jalbemex.office.ui.fragments.contract

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class AddContractFragmentDirections private constructor() {

    private data class ActionAddContractFragmentToEnterPhoneFragment(
        val contractId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_addContractFragment_to_enterPhoneFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("contractId", this.contractId)
                return result
            }
    }

    companion object {
        fun actionAddContractFragmentToEnterPhoneFragment(contractId: String): NavDirections =
            ActionAddContractFragmentToEnterPhoneFragment(contractId)
    }
}
