/*
 * Shows the outcome of a zone check as a title, a message and a success or error icon. getInstance
 * stores these in plain fields before any view exists, and onViewCreated copies them into the
 * views. The values live only in the instance, not in arguments or saved state. A new instance
 * therefore starts with empty text and isSuccess false.
 */
package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogKtsvResultBinding

class KtsResultDialog : DialogFragment(R.layout.dialog_ktsv_result) {

    private val binding by viewBinding<DialogKtsvResultBinding>()
    private var title: String = ""
    private var info: String = ""
    private var isSuccess: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the dialog closes only through the close
        // icon or the OK button.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            titleView.text = title
            infoView.text = info
            // A true isSuccess selects the success drawable; false, which is also the default,
            // selects the error drawable.
            iconResultView.setImageResource(
                if (isSuccess) R.drawable.ic_success_resilt_ktsv
                else R.drawable.ic_error_result_ktsv
            )
            closeIcon.setOnClickListener { dismiss() }
            okButton.setOnClickListener { dismiss() }
        }
    }


    companion object {

        /**
         * ktsvName becomes the dialog's title text, and the other two values map one to one onto
         * their fields.
         */
        fun getInstance(ktsvName: String, info: String, isSuccess: Boolean): KtsResultDialog {
            return KtsResultDialog().apply {
                this.title = ktsvName
                this.info = info
                this.isSuccess = isSuccess
            }
        }
    }
}
