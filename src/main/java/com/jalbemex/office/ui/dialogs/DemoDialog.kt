/*
 * Shows an AlertDialog with three buttons: one runs becomeConsumer, one runs onCloseDemo, and the
 * close icon runs neither. Each of the three then dismisses the dialog. The binding is created in
 * onCreate, so it exists only after the dialog has been created.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.jalbemex.office.databinding.DialogDemoBinding

class DemoDialog(
    context: Context,
    val onCloseDemo: () -> Unit,
    val becomeConsumer: () -> Unit
) : AlertDialog(context) {

    private lateinit var binding: DialogDemoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogDemoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.becomeCustomer.setOnClickListener {
            becomeConsumer.invoke()
            dismiss()
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        binding.closeDemo.setOnClickListener {
            onCloseDemo.invoke()
            dismiss()
        }
    }
}
