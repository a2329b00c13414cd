/*
 * Runs the change-password screen, which takes the old password, a new password and its
 * repetition. The save button is enabled or disabled after every edit in any of the three fields.
 * On save, the fragment compares the two new entries itself and calls the view model only when
 * they match; otherwise it marks both fields as mismatched. When the view model's changePassword
 * event fires, the form gives way to a success layout. The error fields are set by the save check
 * and by doOnError, and they are cleared by the text watchers.
 */
package com.jalbemex.office.ui.fragments.more.profile.change

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentProfileChangePasswordBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.onBackPressedChange
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class ProfileChangePasswordFragment : BaseFragment<FragmentProfileChangePasswordBinding, ProfileChangePasswordViewModel>(R.layout.fragment_profile_change_password) {
    override val binding: FragmentProfileChangePasswordBinding by viewBinding(FragmentProfileChangePasswordBinding::bind)
    override val viewModel: ProfileChangePasswordViewModel by viewModel()

    override fun FragmentProfileChangePasswordBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_change_password)
        binding.profileChangePasswordToolbar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.profileChangePasswordToolbar.titleView.text = getString(R.string.profile_change_password_fragment_title)


        // Editing the old password clears only its own error, which is the one doOnError sets.
        binding.oldPasswordInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableButton()
                binding.oldPasswordInputLayout.error = null
            }
        })

        // Both new-password errors are cleared together, because the mismatch error is always set
        // on both fields at once.
        binding.passwordInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableButton()
                binding.passwordInputLayout.error = null
                binding.passwordRepeatInputLayout.error = null
            }
        })

        binding.passwordRepeatInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableButton()
                binding.passwordInputLayout.error = null
                binding.passwordRepeatInputLayout.error = null
            }
        })

        // The length rule is enforced only by the button's enabled state, so the click handler
        // checks nothing but equality.
        binding.saveButton.setOnClickListener {
            val oldPassword = binding.oldPasswordInputText.text.toString()
            val password = binding.passwordInputText.text.toString()
            val passwordRepeat = binding.passwordRepeatInputText.text.toString()
            // The comparison is exact, so "abcde" and "abcde " do not match: no request is sent
            // and both fields show the mismatch message.
            if (password == passwordRepeat) {
                viewModel.changePassword(newPassword = password, repeatPassword = passwordRepeat, oldPassword = oldPassword)
            } else {
                binding.passwordInputLayout.error = getString(R.string.change_password_does_not_match)
                binding.passwordRepeatInputLayout.error = getString(R.string.change_password_does_not_match)
            }
        }

        // Back navigation restores the bottom navigation before leaving, since the success path
        // hides it.
        onBackPressedChange {
            visibleBottomNavigation(true)
            findNavController().navigateUp()
        }
    }

    /**
     * After the base handling, any error message is shown as an incorrect old password, whatever
     * the message says.
     */
    override fun doOnError(message: String) {
        super.doOnError(message)
        binding.oldPasswordInputLayout.error = getString(R.string.password_is_not_correct)
    }

    // The save button is enabled only when all three fields have more than 4 characters
    private fun enableButton() {
        // For example, lengths of 5, 5 and 4 leave the button disabled, because each field needs
        // at least 5 characters.
        with(binding) {
            saveButton.enabled(passwordInputText.text?.length.orZero() > 4 && passwordRepeatInputText.text?.length.orZero() > 4 && oldPasswordInputText.text?.length.orZero() > 4)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            // The posted string is never read, so any emission counts as success: the keyboard
            // closes, the save button and bottom navigation are hidden, and the success layout is
            // shown.
            changePassword.observe(viewLifecycleOwner) {
                with(binding) {
                    closeKeyboard()
                    saveButton.visibleOrGone(false)
                    visibleBottomNavigation(false)
                    with(changePasswordView) {
                        successfulChangePasswordLayout.visibleOrGone(true)
                        closeButton.setOnClickListener {
                            // Closing the screen goes through the activity's back handling, not
                            // through a direct navigateUp.
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        }
    }
}
