/*
 * Screen where the user types the six-digit code sent to a new phone number. The navigation
 * arguments supply the phone and code id, which go to the view model and the info text. Reaching
 * six characters submits the code through the view model. The view model's timer value switches
 * between a countdown and the retry link, and any code result moves on to the success screen.
 * Errors from the base class appear under the code field until the next edit.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditPhoneConfirmBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.hideKeyboard
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditPhoneConfirmFragment :
    BaseFragment<FragmentEditPhoneConfirmBinding, EditPhoneConfirmViewModel>(
        R.layout.fragment_edit_phone_confirm
    ) {

    private val args by navArgs<EditPhoneConfirmFragmentArgs>()

    override val binding: FragmentEditPhoneConfirmBinding by viewBinding(
        FragmentEditPhoneConfirmBinding::bind
    )
    override val viewModel: EditPhoneConfirmViewModel by viewModel {
        // Both values are Strings, so the view model gets them by position: phone first, then
        // codeId.
        parametersOf(args.phone, args.codeId)
    }

    override fun FragmentEditPhoneConfirmBinding.initView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        initializeCodeField()
        initializeRetryButton()
        initializeInfo()
        initializeCodeInfoButton()
    }

    private fun initializeInfo() {
        binding.infoTextView.text = getString(
            R.string.edit_phone_confirm_info,
            args.phone
        )
    }

    private fun initializeCodeField() {
        binding.codeInputView.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Pasting eight digits keeps only the first six and puts the cursor after
                    // them; setText runs this listener again with the shortened text.
                    if (s?.length.orZero() > 6) {
                        binding.codeInputView.setText(s?.subSequence(0, 6)?.toString())
                        binding.codeInputView.setSelection(6)
                    }
                    // Any edit clears the error that doOnError put on the field.
                    binding.inputLayout.error = null
                    // Only a length of exactly six submits, so partial input never reaches the
                    // view model.
                    if (s?.length.orZero() == 6) {
                        viewModel.sendCode(s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    private fun initializeCodeInfoButton() {
        binding.codeTextInfo.setOnClickListener{
            requireContext().alert(
                message = getString(R.string.edit_phone_confirm_code_alert)
            )
        }
    }

    private fun initializeRetryButton() {
        binding.retryTextView.setOnClickListener {
            viewModel.retryCode()
        }
    }

    private fun handleTimer(time: Int) {
        binding.timerTextView.text = getString(
            R.string.edit_phone_confirm_code_timer,
            time.toString()
        )
        // A value of 30 shows the countdown and hides retry; only 0 hides the countdown and lets
        // the user ask for a new code.
        binding.timerTextView.isVisible = time != 0
        binding.retryTextView.isGone = time != 0
    }

    private fun navigateToSuccess() {
        // The keyboard is closed before leaving so it does not stay open over the success screen.
        binding.codeInputView.hideKeyboard()
        findNavController().navigate(
            EditPhoneConfirmFragmentDirections
                .actionEditPhoneConfirmFragmentToEditPhoneSuccessFragment()
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.timerValue.observe(viewLifecycleOwner, ::handleTimer)
        // The emitted value is ignored; any emission counts as a confirmed code.
        viewModel.codeResult.observe(viewLifecycleOwner) {
            navigateToSuccess()
        }
    }

    /**
     * Server or validation messages show as the input layout's error, not as a dialog.
     */
    override fun doOnError(message: String) {
        binding.inputLayout.error = message
    }
}
