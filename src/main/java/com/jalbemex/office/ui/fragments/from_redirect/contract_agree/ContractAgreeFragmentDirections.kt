/*
 * Builds the navigation actions that leave the contract agreement screen. Each companion factory
 * wraps its parameters in a private NavDirections class, which pairs a resource action id with a
 * Bundle of string arguments. The class has a private constructor and its action classes are
 * private, so callers reach them only through the factories and the NavDirections interface.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ContractAgreeFragmentDirections private constructor() {
    private data class ActionContractAgreeFragmentToDocumentInfoFragment(
        val title: String,
        val url: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_contractAgreeFragment_to_DocumentInfoFragment

        /**
         * The getter builds a new Bundle on every access. A null url is stored as a null value
         * under "url" rather than being left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("url", this.url)
                return result
            }
    }

    private data class ActionContractAgreeFragmentToContractAgreeConfirmFragment(
        val id: String,
        val phone: String,
        val date: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_contractAgreeFragment_to_ContractAgreeConfirmFragment

        /**
         * All three values are non-null strings here, and the keys "id", "phone" and "date" must
         * match the argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("phone", this.phone)
                result.putString("date", this.date)
                return result
            }
    }

    companion object {
        fun actionContractAgreeFragmentToDocumentInfoFragment(title: String, url: String?):
                NavDirections =
                ActionContractAgreeFragmentToDocumentInfoFragment(title, url)

        fun actionContractAgreeFragmentToContractAgreeConfirmFragment(
            id: String,
            phone: String,
            date: String
        ): NavDirections = ActionContractAgreeFragmentToContractAgreeConfirmFragment(id, phone,
                date)
    }
}
