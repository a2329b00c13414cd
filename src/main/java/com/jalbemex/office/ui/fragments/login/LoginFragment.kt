/*
 * Runs the email step of sign-in. Typing keeps the Next button and a validity flag on the view
 * model up to date. Next, or the keyboard action, hands the trimmed email to the view model.
 * Observed view-model results then move the user to the password or main screen. Errors raise an
 * alert that offers to register the typed email, and the support, contact and demo buttons lead
 * elsewhere.
 */
package com.jalbemex.office.ui.fragments.login

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentLoginBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.isValidEmail
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logEvent
import service.utils.logScreen

class LoginFragment :
    BaseFragment<FragmentLoginBinding, LoginViewModel>(R.layout.fragment_login) {

    override val binding by viewBinding(FragmentLoginBinding::bind)
    override val viewModel by viewModel<LoginViewModel>()

    override fun FragmentLoginBinding.initView(view: View, savedInstanceState: Bundle?) {

        visibleBottomNavigation(false)

        logScreen(R.string.analytics_screen_auth_email)

        emailInputText.doOnTextChanged { text, _, _, _ ->
            nextButton.enabled((text?.length).orZero() > 4)
            if (text != null) {
                // The flag holds the result for the trimmed text at the last change, and action
                // reads it instead of checking again.
                viewModel.isEmailValid = text.toString().trim().isValidEmail()
            }
            // Clears any "not valid" error set by action as soon as the user edits.
            emailInputLayout.error = null
        }

        supportButton.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToWebViewFragment(
                    FEEDBACK_URL,
                    true
                )
            )
        }

        // Returning false leaves the editor action unconsumed.
        emailInputText.setOnEditorActionListener { _, _, _ ->
            if (nextButton.isEnabled) {
                // This repeats the length gate so the keyboard cannot skip what the disabled
                // button blocks.
                action(this@initView)
            }
            false
        }

        nextButton.setOnClickListener {
            action(this@initView)
        }

        contactButton.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToSupportContactFragment()
            )
        }

        demoButton.setOnClickListener {
            viewModel.demoToken()
        }
    }

    private fun action(binding: FragmentLoginBinding) {
        val validEmail = viewModel.isEmailValid
        if (validEmail) {
            closeKeyboard()
            viewModel.checkUser(binding.emailInputText.text.toString().trim())
        } else if (!validEmail)
            binding.emailInputLayout.error = getString(R.string.login_not_valid_email)
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        requireContext().alert(
            getString(R.string.error),
            getString(R.string.login_error_message),
            getString(R.string.login_registration)
        ) {
            // The callback can run after the fragment has left the screen or detached, so
            // registration happens only while it is still shown and attached.
            if (this.isVisible && activity != null) {
                logEvent(R.string.analytics_action_auth_create_new_account)
                // Reads the field at tap time, which may differ from the email that failed.
                val text = binding.emailInputText.text.toString().trim()
                viewModel.registerUser(text)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Any emission navigates, whatever its value.
        viewModel.isDemoLogin.observe(viewLifecycleOwner) {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToMainFragment())
        }

        viewModel.email.observe(viewLifecycleOwner) { email ->
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToEnterPasswordFragment(email)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the bar again when the user comes back from another screen.
        visibleBottomNavigation(false)
    }

    companion object {
        private const val FEEDBACK_URL = "https://www.support-portal.example/feedback/"
    }
}
