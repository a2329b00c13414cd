/*
 * Bottom-anchored dialog that offers picking a file from the device or taking a photo, forwarding
 * each choice to a callback supplied by the caller. It can only be closed through its three
 * buttons.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.jalbemex.office.databinding.DialogSupportChatChooseFileBinding

class DialogSupportChatChooseFile(
    context: Context,
    val fromDevice: () -> Unit = {},
    val fromCamera: () -> Unit = {}
) : AlertDialog(context) {

    // Assigned in onCreate, so it must not be touched before the dialog is first shown.
    private lateinit var binding: DialogSupportChatChooseFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it; only the buttons call dismiss.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        binding = DialogSupportChatChooseFileBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.chooseFromDevice.setOnClickListener {
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            fromDevice()
            dismiss()
        }
        binding.makePhoto.setOnClickListener {
            fromCamera()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
