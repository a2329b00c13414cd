package com.jalbemex.office.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogKtsvCheckBinding
import com.jalbemex.office.ui.fragments.main.kts.KtsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Asks to check the KTSV (virtual alarm button); the result arrives through KtsViewModel.ktsvCheck.
 */
class KtsvCheckDialog : DialogFragment(R.layout.dialog_ktsv_check) {

    private val binding by viewBinding<DialogKtsvCheckBinding>()
    // The view model is shared with the first fragment of the parent fragment manager
    private val viewModel: KtsViewModel by lazy {
        parentFragmentManager.fragments[0].getViewModel<KtsViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the three buttons dismiss it.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            cancelButton.setOnClickListener {
                dismiss()
            }
            closeIcon.setOnClickListener {
                dismiss()
            }
            startCheckButton.setOnClickListener {
                dismiss()
                viewModel.ktsvCheck()
            }
        }
    }
}
