/*
 * Lets the user replace an email address passed in through navigation arguments, then hands the
 * new address to a confirmation screen. The input starts with the current address. Each text
 * change re-checks the trimmed entry to toggle the apply button and clears any shown error. Apply
 * sends the trimmed text forward, cancel pops the back stack, and messages reported through
 * doOnError appear under the input field.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditEmailBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.isValidEmail
import com.jalbemex.office.utils.extensions.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditEmailFragment :
    BaseFragment<FragmentEditEmailBinding, EditEmailViewModel>(R.layout.fragment_edit_email) {

    override val binding: FragmentEditEmailBinding by viewBinding(FragmentEditEmailBinding::bind)
    override val viewModel: EditEmailViewModel by viewModel()

    private val args by navArgs<EditEmailFragmentArgs>()

    override fun FragmentEditEmailBinding.initView(view: View, savedInstanceState: Bundle?) {
        initializeEmailField()
        initializeApplyButton()
        initializeCancelButton()
    }

    private fun initializeEmailField() {
        with(binding) {
            // The text is set before the watcher is attached, so prefilling runs no check, and
            // initializeApplyButton then leaves apply disabled until the user edits.
            emailInputView.setText(args.email)
            emailInputView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming here matches the trim in navigateToEmailConfirm, so an entry that
                    // differs from the current address only by surrounding spaces keeps apply
                    // disabled.
                    val enteredEmail = s.toString().trim()
                    val isEmailValid = enteredEmail.isValidEmail()
                    // Apply is only allowed for a valid address that differs from the current one
                    applyButton.enabled(isEmailValid && args.email != enteredEmail)
                    // A message shown by doOnError is cleared as soon as the text changes.
                    emailLayout.error = null
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    private fun initializeApplyButton() {
        with(binding) {
            applyButton.enabled(false)
            applyButton.setOnClickListener {
                navigateToEmailConfirm()
            }
        }
    }

    private fun initializeCancelButton() {
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun doOnError(message: String) {
        binding.emailLayout.error = message
    }

    private fun navigateToEmailConfirm() {
        findNavController().navigateSafe(
            EditEmailFragmentDirections.actionEditEmailFragmentToEditEmailConfirmFragment(
                binding.emailInputView.text.toString().trim()
            )
        )
    }
}
