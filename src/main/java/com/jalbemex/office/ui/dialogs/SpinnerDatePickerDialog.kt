/*
 * Lets the user pick a month in a date picker, sends a payment request for it on the contract
 * named in the arguments, then opens the payment screen. The picker and the date label both read
 * and write one Calendar, which starts at today, or at startDate when that parses. The request
 * goes through the PaymentViewModel found on the first fragment of the parent manager.
 */
package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogSpinnerDatePickerBinding
import com.jalbemex.office.ui.fragments.payment.PaymentViewModel
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.toDate
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Picks the month to request an invoice for on contract contractNumber; startDate, when it parses,
 * is the date the picker starts at.
 */
class SpinnerDatePickerDialog : DialogFragment(R.layout.dialog_spinner_date_picker) {

    private val binding by viewBinding<DialogSpinnerDatePickerBinding>()
    private val args: SpinnerDatePickerDialogArgs by navArgs()
    // The view model is shared with the first fragment of the parent fragment manager, which
    // shows the request result
    private val viewModel: PaymentViewModel by lazy {
        // This is resolved on first use, which is the request button's click, so the fragment list
        // is read only at that point.
        parentFragmentManager.fragments[0].getViewModel<PaymentViewModel>()
    }
    private val calendar: Calendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A startDate that does not parse in the MONTH_FULL_YEAR format leaves the calendar at the
        // current date.
        args.startDate.toDate(DateFormat.MONTH_FULL_YEAR)?.let { calendar.time = it }
        with(binding) {
            // Shows the starting month before the picker is set up, because the picker's listener
            // fires only on later changes.
            updateDateView()
            // The picker's month is zero-based like Calendar.MONTH, so its values pass back into
            // calendar.set unchanged.
            paymentDatePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ) { _, year, month, day ->
                calendar.set(year, month, day)
                updateDateView()
            }
            closeDialogView.setOnClickListener { dismiss() }
            requestButton.setOnClickListener {
                // Disabling the button keeps a second tap from sending another request while the
                // first one runs.
                requestButton.isEnabled = false
                sendActProgressBar.isVisible = true
                // One month from the picked one; the payment screen shows the result.
                viewModel.requestPayment(
                    args.contractNumber,
                    calendar.time.formatString(DateFormat.MONTH_FULL_YEAR),
                    0
                ).invokeOnCompletion {
                    // The handler runs however the job ends, including failure or cancellation;
                    // isAdded skips the navigation once the dialog is gone.
                    if (isAdded) {
                        findNavController().navigate(
                            SpinnerDatePickerDialogDirections.actionSpinnerDatePickerDialogToPaymentFragment()
                        )
                    }
                }
            }
        }
    }

    private fun updateDateView() {
        binding.dateView.text = calendar.time.formatString(DateFormat.MONTH_FULL_YEAR)
    }
}
