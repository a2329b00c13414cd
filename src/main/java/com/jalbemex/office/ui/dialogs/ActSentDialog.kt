/*
 * Shows a non-cancelable success dialog with its title text taken from the given status's
 * actIdString resource. The OK button dismisses it.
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

/**
 * Диалоговое окно об успешной загрузки акта
 */
class ActSentDialog(
    context: Context,
    private val status: StatusType
) : AlertDialog(context) {

    private lateinit var binding: DialogSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel turned off, back presses and outside taps leave the dialog open, so the OK
        // button is how the user closes it.
        setCancelable(false)
        // The transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogSuccessBinding.inflate(LayoutInflater.from(context)).also { setContentView(it.root) }

        binding.successImageView.setBackgroundResource(R.drawable.ic_order_success)
        // status.actIdString must be a string resource id because it is passed to getString.
        binding.dialogSuccessTitle.text = binding.root.resources.getString(status.actIdString)

        binding.okButton.setOnSingleClickListener { dismiss() }
    }
}
