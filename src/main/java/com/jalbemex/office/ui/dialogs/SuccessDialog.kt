/*
 * Shows a success message with an optional custom title and runs a callback when the user confirms
 * with OK.
 */
package com.jalbemex.office.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogSuccessBinding

class SuccessDialog(
    private val title: String? = null,
    private val onOkClick: () -> Unit = {}
) : DialogFragment(R.layout.dialog_success) {

    private val binding by viewBinding(DialogSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no title given, the title text from the layout stays as it is.
        if (title != null) binding.dialogSuccessTitle.setText(title)

        // A transparent window background leaves only the layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        binding.okButton.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            dismiss()
            onOkClick.invoke()
        }
    }

}
