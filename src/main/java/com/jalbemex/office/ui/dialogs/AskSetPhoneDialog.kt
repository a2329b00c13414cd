/*
 * Shows a two-button prompt in a plain AlertDialog with a custom layout. One button runs the
 * openProfile callback and then closes the dialog; the other only closes it.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.jalbemex.office.databinding.DialogAskSetPhoneBinding

class AskSetPhoneDialog(context: Context, val openProfile: () -> Unit) :
    AlertDialog(context) {

    private lateinit var binding: DialogAskSetPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0));
        binding = DialogAskSetPhoneBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.openProfile.setOnClickListener {
            openProfile()
            dismiss()
        }
        binding.doLater.setOnClickListener {
            dismiss()
        }
    }
}
