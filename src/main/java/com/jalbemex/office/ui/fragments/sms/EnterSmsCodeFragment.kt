/*
 * Lets the user enter an SMS code, sends it to the view model with the request id from the
 * navigation arguments, and opens the success screen once the code is confirmed. initView wires
 * the input and toolbar, observeViewModel turns the confirmation result into navigation, and
 * doOnError marks the input as wrong until the user edits it again.
 */
package com.jalbemex.office.ui.fragments.sms

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEnterSmsCodeBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class EnterSmsCodeFragment :
    BaseFragment<FragmentEnterSmsCodeBinding, EnterSmsCodeViewModel>(R.layout.fragment_enter_sms_code) {

    override val binding: FragmentEnterSmsCodeBinding by viewBinding(FragmentEnterSmsCodeBinding::bind)
    override val viewModel: EnterSmsCodeViewModel by viewModel()
    private val args: EnterSmsCodeFragmentArgs by navArgs()

    override fun FragmentEnterSmsCodeBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        logScreen(
            R.string.analytics_screen_confirm_code
        )
        toolbarSmsCode.titleView.text = getString(R.string.enter_sms_code)
        nextButton.setOnClickListener {
            // The code is sent exactly as typed, with no length or emptiness check here; rid comes
            // from the arguments unchanged.
            viewModel.confirmCode(args.rid, smsCodeInputView.text.toString())
        }
        smsCodeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit clears the wrong-code error, so the text set by doOnError disappears
                // as soon as the user changes the code.
                binding.smsCodeInputLayout.error = null
            }
        })
        toolbarSmsCode.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // The caller decides whether going back is allowed; when isBackButtonEnable is false the
        // button is gone, not merely invisible.
        toolbarSmsCode.backButton.visibleOrGone(args.isBackButtonEnable)
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        // Runs after the base handling and always shows the wrong-code text on the field, whatever
        // message was passed in.
        binding.smsCodeInputLayout.error = getString(R.string.enter_sms_code_wrong)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmCode.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == false) return@observe
            val action =
                EnterSmsCodeFragmentDirections.actionEnterSmsCodeFragmentToSuccessfulAddContractFragment(
                    viewModel.isLogin
                )
            findNavController().navigate(action)
        }
    }

}
