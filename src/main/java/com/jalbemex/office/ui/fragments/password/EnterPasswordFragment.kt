/*
 * Collects a password for the email passed in the navigation arguments and asks the view model to
 * log in with it. It then navigates by the redirect value of each user contract the view model
 * emits. The enter button is enabled only after more than four characters are typed, and both the
 * button and the keyboard action submit through `action`. Any error is shown as an
 * incorrect-password message on the input layout. The forgot-password link sends the email to the
 * view model and shows the returned message in an alert.
 */
package com.jalbemex.office.ui.fragments.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEnterPasswordBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent

class EnterPasswordFragment : BaseFragment<FragmentEnterPasswordBinding, EnterPasswordViewModel>(
    R.layout.fragment_enter_password
) {

    private val args: EnterPasswordFragmentArgs by navArgs()

    override val binding by viewBinding(FragmentEnterPasswordBinding::bind)

    override val viewModel: EnterPasswordViewModel by viewModel()

    override fun FragmentEnterPasswordBinding.initView(view: View, savedInstanceState: Bundle?) {
        logEvent(R.string.analytics_screen_auth_password)

        passwordInputText.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Needs at least five characters; a null text length counts as 0 through `orZero`.
                // Clearing the error on every edit removes the message that `doOnError` set.
                enterButton.enabled(s?.length.orZero() > 4)
                passwordInputLayout.error = null
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Submits only when the button is enabled, so the keyboard keeps the same length rule;
        // returning false leaves the editor action unconsumed.
        passwordInputText.setOnEditorActionListener { _, _,_->
            if (enterButton.isEnabled){
                action(this)
            }
            false
        }
        enterButton.setOnClickListener {
            action(this)
        }
        forgetPasswordText.setOnClickListener {
            viewModel.forgetPassword(args.email)
        }
    }

    private fun action(binding: FragmentEnterPasswordBinding){
        // The text is read at submit time and paired with the email from the navigation arguments.
        val password = binding.passwordInputText.text.toString()
        viewModel.login(args.email, password)
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        // Every error message reaching this screen is shown as an incorrect password, whatever its
        // text.
        binding.passwordInputLayout.error = getString(R.string.password_is_not_correct)
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, including a return from another screen.
        if (viewModel.isNeedCheckRedirect) viewModel.checkRedirect()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any redirect not listed goes to the pin code screen. "create-agreement-pep" and
        // "signing-agreement-pep" reach the same destination, and only the second passes
        // `user.date`.
        viewModel.userContract.observe(viewLifecycleOwner) { user ->
            val direction = when(user.redirect){
                "filling-mphone" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToEditPhoneFragment("")
                "signing-personal-data-consent" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToLicenseAgreementFragment(user.rid)
                "add" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToAddContractFragment(false)
                "create-agreement-pep" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToContractAgreeFragment(user.rid)
                "signing-agreement-pep" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToContractAgreeFragment(user.rid, user.date)
                "confirm" -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToEnterSmsCodeFragment(user.rid, false)
                else -> EnterPasswordFragmentDirections.actionEnterPasswordFragmentToPinCodeFragment()
            }
            closeKeyboard()
            findNavController().navigate(direction)
        }
        viewModel.changePasswordMessage.observe(viewLifecycleOwner) {
            // The view model's message is the alert body, under the forgot-password title.
            requireContext().alert(getString(R.string.enter_password_forget_password), it)
        }
    }
}
