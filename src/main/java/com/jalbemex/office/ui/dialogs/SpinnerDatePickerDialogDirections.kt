/*
 * Provides the navigation action from the spinner date picker dialog to the payment screen,
 * carrying no arguments; only the companion factory can be used.
 */
package com.jalbemex.office.ui.dialogs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class SpinnerDatePickerDialogDirections private constructor() {
    companion object {
        fun actionSpinnerDatePickerDialogToPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_spinnerDatePickerDialog_to_paymentFragment)
    }
}
