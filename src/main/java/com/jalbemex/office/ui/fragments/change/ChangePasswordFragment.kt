/*
 * Collects a new password twice, lets the user save only when both fields are long enough, and
 * sends the password with the token from the arguments to the view model only if the two entries
 * match. Once the view model emits an email, the screen switches to its success view, and the
 * close button there navigates to password entry with that email.
 */
package com.jalbemex.office.ui.fragments.change

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentChangePasswordBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.visibleOrInvisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment :
    BaseFragment<FragmentChangePasswordBinding, ChangePasswordViewModel>(R.layout.fragment_change_password) {

    override val binding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::bind)
    override val viewModel: ChangePasswordViewModel by viewModel()

    override fun FragmentChangePasswordBinding.initView(view: View, savedInstanceState: Bundle?) {
        // A missing TOKEN argument becomes an empty string, which is still passed to
        // changePassword.
        val token = arguments?.getString("TOKEN") ?: ""

        passwordInputText.doAfterTextChanged {
            // Save is enabled only when both fields hold at least five characters, and a null text
            // counts as length zero; for example, lengths 5 and 4 leave it disabled.
            saveButton.enabled(
                passwordInputText.text?.length.orZero() > 4 &&
                        passwordRepeatInputText.text?.length.orZero() > 4
            )
            // Typing in either field clears the mismatch errors set by a failed save click.
            passwordInputLayout.error = null
            passwordRepeatInputLayout.error = null
        }
        // Mirrors the first field's listener so the button state depends on both fields, whichever
        // changes.
        passwordRepeatInputText.doAfterTextChanged {
            saveButton.enabled(
                passwordInputText.text?.length.orZero() > 4 &&
                        passwordRepeatInputText.text?.length.orZero() > 4
            )
            passwordInputLayout.error = null
            passwordRepeatInputLayout.error = null
        }
        saveButton.setOnClickListener {
            // Both texts are compared as strings. On a match, only the first field's text is sent.
            // Otherwise both layouts show the mismatch message and nothing is sent.
            if ("${passwordInputText.text}" == "${passwordRepeatInputText.text}") {
                viewModel.changePassword(token, "${passwordInputText.text}")
            } else {
                passwordInputLayout.error = getString(R.string.change_password_does_not_match)
                passwordRepeatInputLayout.error = getString(R.string.change_password_does_not_match)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An emitted email is treated as success: the save button is hidden, the keyboard is
        // closed, and the close button is wired to navigate with that email.
        viewModel.email.observe(viewLifecycleOwner) { email ->
            binding.successView.successfulChangePasswordLayout.visibleOrInvisible(true)
            binding.saveButton.visibleOrInvisible(false)
            closeKeyboard()
            binding.successView.closeButton.setOnClickListener {
                findNavController().navigate(
                    ChangePasswordFragmentDirections.actionChangePasswordFragmentToEnterPasswordFragment(email)
                )
            }
        }
    }
}
