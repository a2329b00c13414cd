/*
 * Shows a non-cancellable error dialog with a custom layout. Its title is the given text, or the
 * default error string when none is given. The onOkClick callback runs after OK closes the dialog.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogErrorBinding
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class FailureDialog(context: Context, private val text: String? = null,
                    private val onOkClick: () -> Unit = {}) : AlertDialog(context) {

    private lateinit var binding: DialogErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the OK button is the only way
        // out.
        setCancelable(false)
        // Makes the window background transparent so that only the inflated layout's own
        // background is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogErrorBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.apply {

            // Both null and "" fall back to R.string.error.
            dialogSuccessTitle.text = if (text.isNullOrEmpty()) root.resources.getString(R.string.error)
            else text

            // The dialog is dismissed before onOkClick runs.
            okButton.setOnSingleClickListener {
                dismiss(); onOkClick()
            }
        }
    }
}
