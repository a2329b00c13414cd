/*
 * Logs the add-funds analytics event, then navigates from the main fragment to the payment method
 * dialog, passing the received contract string as the navigation argument.
 */
package com.jalbemex.office.ui.fragments.main

import androidx.navigation.fragment.findNavController
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.navigateSafe
import service.utils.logEvent

internal class PaymentMethodOpener(
    private val fragment: MainFragment
) : (String) -> Unit {
    override fun invoke(contract: String) {
        fragment.logEvent(R.string.analytics_action_add_funds_in_agreements)
        val direction = MainFragmentDirections.actionMainFragmentToPaymentMethodDialog(contract)
        fragment.findNavController().navigateSafe(direction)
    }
}
