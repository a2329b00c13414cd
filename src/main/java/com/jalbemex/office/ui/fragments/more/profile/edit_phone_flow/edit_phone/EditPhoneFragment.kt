/*
 * Lets the user edit a phone number prefilled from the navigation arguments and submit it to the
 * view model. PhoneFormat formats the field, and a second watcher enables next only for a number
 * of at least eleven digits whose digits differ from the original. Tapping next records the text
 * in requestedPhone and calls changePhoneNumber. When applyChange emits a verify value, the
 * fragment navigates to the confirm screen with that value and the recorded number. View-model
 * errors are shown on the phone layout and cleared on the next edit.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditPhoneBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.PhoneFormat
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhoneFragment : BaseFragment<FragmentEditPhoneBinding, EditPhoneViewModel>(
    R.layout.fragment_edit_phone
) {
    override val binding by viewBinding(FragmentEditPhoneBinding::bind)
    override val viewModel by viewModel<EditPhoneViewModel>()

    private val args by navArgs<EditPhoneFragmentArgs>()

    /**
     * Text sent with the latest next tap; it stays empty until next is tapped, and
     * navigateToSmsCode reads the field instead while it is empty.
     */
    private var requestedPhone: String = ""

    override fun FragmentEditPhoneBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {

        initializePhoneField()
        initializeCancelButton()
        initializeNextButton()
    }

    private fun initializePhoneField() = with(binding) {
        phoneInputView.setText(args.phone)
        phoneInputView.addTextChangedListener(PhoneFormat(phoneInputView))
        phoneInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps only digits, so characters added by PhoneFormat do not count; for example,
                // "+7 (912) 345-67-89" gives 11 digits and passes the length check.
                val entered = sequence?.replace("\\D".toRegex(), "")
                val original = args.phone.replace("\\D".toRegex(), "")
                // Enabled only for a full number that differs from the current one
                nextButton.enabled((entered?.length).orZero() >= 11 && entered != original)

                phoneLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initializeNextButton() {
        // Must start disabled because the watcher is added after setText, so the prefilled number
        // never runs the check.
        binding.nextButton.enabled(false)
        binding.nextButton.setOnClickListener {
            requestedPhone = binding.phoneInputView.text.toString()
            viewModel.changePhoneNumber(requestedPhone)
        }
    }

    private fun initializeCancelButton() {
        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emitted verify value triggers one navigation to the confirm screen.
        viewModel.applyChange.observe(viewLifecycleOwner) { verify ->
            navigateToSmsCode(verify)
        }
    }

    override fun doOnError(message: String) {
        binding.phoneLayout.error = message
    }

    private fun navigateToSmsCode(verify: String) {
        // Uses the number captured when next was tapped, so later edits to the field do not
        // change it.
        val phone = requestedPhone.ifEmpty { binding.phoneInputView.text.toString() }
        val action = EditPhoneFragmentDirections.actionEditPhoneFragmentToEditPhoneConfirmFragment(verify, phone)
        findNavController().navigate(action)
    }
}
