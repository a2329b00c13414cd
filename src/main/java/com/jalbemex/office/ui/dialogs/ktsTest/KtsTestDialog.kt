/*
 * Shows a non-cancelable countdown dialog for a named test, with minutes and seconds taken from
 * the view model's timer. The name and the stopTest callback are set only through getInstance, and
 * otherwise stay an empty name and a no-op. Pressing the button and the timer ending take the same
 * path: the dialog is dismissed and then stopTest runs.
 */
package com.jalbemex.office.ui.dialogs.ktsTest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogKtsTestBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class KtsTestDialog : DialogFragment(R.layout.dialog_kts_test) {

    private val binding by viewBinding<DialogKtsTestBinding>()

    private val viewModel by viewModel<KtsTestViewModel>()

    private var ktsName: String = ""

    private var stopTest: () -> Unit = {  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ktsNameView.text = ktsName

        binding.startCheckButton.setOnClickListener {
            dismiss()
            stopTest()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Each timer value is a pair: first fills the minutes view, second the seconds view.
        viewModel.timer.observe(viewLifecycleOwner) {
            binding.minView.text = it.first
            binding.secView.text = it.second
        }
        viewModel.endOfTimer.observe(viewLifecycleOwner) {
            dismiss()
            stopTest()
        }
    }

    companion object {
        fun getInstance(ktsName: String, stopTest: () -> Unit) : KtsTestDialog {
            return KtsTestDialog().apply {
                this.ktsName = ktsName
                this.stopTest = stopTest
            }
        }
    }
}
