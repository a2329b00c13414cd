/*
 * Shows an alert that cannot be cancelled, for a contract in debt, with two texts filled from
 * string resources using the contract number and the sum. The close icon only dismisses the
 * dialog. The pay button dismisses it and then passes the contract number to navigate.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater

import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogBalanceBinding
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class NegativeBalanceDialog(
    context: Context,
    private val contractNumber: String,
    private val sum: String,
    private val navigate: (contractNumber: String) -> Unit
) : AlertDialog(context) {

    private lateinit var binding: DialogBalanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside are ignored, so only the close icon or the pay button
        // closes the dialog.
        setCancelable(false)
        // Colour value 0 is fully transparent, so only the inflated layout draws a background.
        window?.setBackgroundDrawable(
            ColorDrawable(0)
        )
        binding = DialogBalanceBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.warningInfoText.text =
            context.getString(R.string.negative_balance_info, contractNumber)
        binding.balanceText.text =
            context.getString(R.string.negative_balance_sum_of_debt, sum)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.payButton.setOnSingleClickListener {
            dismiss()
            navigate(contractNumber)
        }
    }
}
