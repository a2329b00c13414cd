/*
 * Drives SMS-code entry for signing a contract agreement. Six typed characters go to
 * ContractConfirmViewModel.sendCode, the view model's timer switches between the countdown text
 * and the retry link, and any code result replaces the agreement screens with the success screen.
 * Errors arrive through doOnError on the code field's layout and are cleared by the next edit.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentContractAgreeConfirmBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.hideKeyboard
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen where the user enters the SMS code that signs the contract agreement of args.id.
 */
class ContractConfirmFragment :
    BaseFragment<FragmentContractAgreeConfirmBinding, ContractConfirmViewModel>(
        R.layout.fragment_contract_agree_confirm
    ) {

    /**
     * Resolved lazily from the fragment's arguments bundle on first access, and the view model's
     * parameters read it too; a missing id, phone or date fails there with the exception from
     * ContractConfirmFragmentArgs.fromBundle.
     */
    private val args by navArgs<ContractConfirmFragmentArgs>()

    override val binding: FragmentContractAgreeConfirmBinding by viewBinding(
        FragmentContractAgreeConfirmBinding::bind
    )

    /**
     * Koin parameters are positional: the contract id first, then the date the code was sent for.
     */
    override val viewModel: ContractConfirmViewModel by viewModel {
        parametersOf(args.id, args.date)
    }

    override fun FragmentContractAgreeConfirmBinding.initView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The shared phone-confirmation text is filled with the phone number the agreement screen
        // passed along.
        infoTextView.text = getString(R.string.edit_phone_confirm_info, args.phone)
        initializeCodeField()
        retryTextView.setOnClickListener {
            // Asks for a new code; handleTimer keeps this link hidden while the countdown runs.
            viewModel.retryCode()
        }
        codeTextInfo.setOnClickListener {
            requireContext().alert(
                message = getString(R.string.edit_phone_confirm_code_alert)
            )
        }
    }

    private fun initializeCodeField() {
        binding.codeInputView.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Caps the code at six characters; the nested call with six sends it.
                    if (s?.length.orZero() > CODE_LENGTH) {
                        binding.codeInputView.setText(s?.subSequence(0, CODE_LENGTH)?.toString())
                        binding.codeInputView.setSelection(CODE_LENGTH)
                    }
                    // Any edit clears the message doOnError put on the layout, so an error lasts
                    // only until the user types again.
                    binding.inputLayout.error = null
                    if (s?.length.orZero() == CODE_LENGTH) {
                        // Example: with "12345" nothing is sent; the sixth digit sends "123456" at
                        // once, and deleting a digit and retyping it sends the code again.
                        viewModel.sendCode(s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    private fun handleTimer(time: Int) {
        // Example: time 45 puts "45" into the timer string, shows the timer and hides retry; time
        // 0 hides the timer and shows retry.
        binding.timerTextView.text = getString(
            R.string.edit_phone_confirm_code_timer,
            time.toString()
        )
        // The retry link shows only once the countdown reaches zero.
        binding.timerTextView.isVisible = time != 0
        binding.retryTextView.isGone = time != 0
    }

    private fun navigateToSuccess() {
        // Closes the keyboard opened for the code field before leaving the screen.
        binding.codeInputView.hideKeyboard()
        // The agreement screens leave the back stack, so closing the success screen returns to
        // where the agreement was opened from.
        findNavController().navigate(
            R.id.contractAgreeSuccessFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.contractAgreeFragment, true).build()
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.timerValue.observe(viewLifecycleOwner, ::handleTimer)
        // Any value of codeResult counts as success; the value itself is not read.
        viewModel.codeResult.observe(viewLifecycleOwner) {
            navigateToSuccess()
        }
    }

    override fun doOnError(message: String) {
        // Does not call super, so the message appears only under the code field.
        binding.inputLayout.error = message
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
