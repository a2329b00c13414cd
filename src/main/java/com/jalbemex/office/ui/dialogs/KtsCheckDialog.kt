/*
 * Asks the user to confirm a check of one zone passed as a navigation argument, showing the zone's
 * validName. Confirming dismisses the dialog and then passes the zone to ktsCheck on a
 * KtsViewModel taken from another fragment. Cancel and the close icon only dismiss.
 */
package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogKtsCheckBinding
import com.jalbemex.office.ui.fragments.main.kts.KtsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class KtsCheckDialog : DialogFragment(R.layout.dialog_kts_check) {

    private val binding by viewBinding<DialogKtsCheckBinding>()
    // The view model is shared with the first fragment of the parent fragment manager
    private val viewModel: KtsViewModel by lazy {
        // This is resolved lazily on first use, so fragments[0] is read only when the start button
        // is pressed, and the parent fragment manager must hold a fragment at that moment.
        parentFragmentManager.fragments[0].getViewModel<KtsViewModel>()
    }
    private val args: KtsCheckDialogArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only the three buttons dismiss
        // it.
        isCancelable = false
        // This replaces the default dialog window background with a transparent one behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            ktsNameView.text = args.kts.validName
            cancelButton.setOnClickListener {
                dismiss()
            }
            closeIcon.setOnClickListener {
                dismiss()
            }
            startCheckButton.setOnClickListener {
                dismiss()
                // The view model outlives this dialog, so the call still has somewhere to go after
                // dismiss.
                viewModel.ktsCheck(args.kts)
            }
        }
    }

}
