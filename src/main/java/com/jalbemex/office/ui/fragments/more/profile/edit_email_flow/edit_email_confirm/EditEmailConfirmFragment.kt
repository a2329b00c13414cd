/*
 * Collects the account password that confirms a new email address taken from navigation arguments,
 * then opens a success screen once the change succeeds. The view model is built with that email,
 * the apply button sends it the trimmed password, and its result LiveData triggers navigation.
 * Errors appear on the password field's layout and are cleared on the next edit.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditEmailConfirmBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditEmailConfirmFragment :
    BaseFragment<FragmentEditEmailConfirmBinding, EditEmailConfirmViewModel>(R.layout.fragment_edit_email_confirm) {

    private val args by navArgs<EditEmailConfirmFragmentArgs>()

    override val binding: FragmentEditEmailConfirmBinding by viewBinding(FragmentEditEmailConfirmBinding::bind)
    /**
     * The navigation email becomes the view model's constructor parameter, so the arguments must
     * be readable when the view model is first used.
     */
    override val viewModel: EditEmailConfirmViewModel by viewModel { parametersOf(args.email) }

    override fun FragmentEditEmailConfirmBinding.initView(view: View, savedInstanceState: Bundle?) {
        // password field
        initializePasswordField()
        // apply button
        initializeApplyButton()
        // cancel button
        initializeCancelButton()
    }

    private fun initializePasswordField() {
        with(binding) {
            passInputView.doOnTextChanged { text, _, _, _ ->
                applyButton.enabled(text.toString().length > 3)
                inputLayout.error = null
            }
        }
    }

    private fun initializeApplyButton() {
        with(binding) {
            // Starts disabled because the text listener only runs after the first edit.
            applyButton.enabled(false)
            applyButton.setOnSingleClickListener {
                // Trimmed here, unlike the length check that enables the button.
                viewModel.updateEmail(passInputView.text.toString().trim())
            }
        }
    }

    private fun initializeCancelButton() {
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun navigateToSuccess() {
        findNavController().navigateSafe(EditEmailConfirmFragmentDirections.actionEditEmailConfirmFragmentToEditEmailSuccessFragment())
    }

    override fun doOnError(message: String) {
        binding.inputLayout.error = message
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.result.observe(viewLifecycleOwner, {
            // A false result keeps the user on this screen.
            if (it) navigateToSuccess()
        })
    }
}
