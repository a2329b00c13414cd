/*
 * Shows a payment result as a non-cancellable alert with a transparent window background, a fixed
 * success image and a title read from the string resource of the given status. The view is
 * inflated and set in onCreate, and the OK button is the only way to close it.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogSuccessBinding
import com.jalbemex.office.domain.model.StatusType
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class PaymentSuccessDialog(context: Context, val status: StatusType) : AlertDialog(context) {
    private lateinit var binding: DialogSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches cannot dismiss it.
        setCancelable(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogSuccessBinding.inflate(LayoutInflater.from(context))

        binding.apply {
            setContentView(root)

            successImageView.setBackgroundResource(R.drawable.ic_order_success)
            dialogSuccessTitle.text = root.resources.getString(status.paymentIdString)

            okButton.setOnSingleClickListener {
                dismiss()
            }
        }
    }
}
