package com.jalbemex.office.ui.fragments.from_redirect.contract_agree

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentContractAgreeBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.navigateSafe
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Agreement to sign a contract: the user picks the date, ticks the agreement and gets an SMS code
 * on the phone of the account.
 */
class ContractAgreeFragment :
    BaseFragment<FragmentContractAgreeBinding, ContractAgreeViewModel>(R.layout.fragment_contract_agree) {

    private val args: ContractAgreeFragmentArgs by navArgs()

    override val binding: FragmentContractAgreeBinding by viewBinding(FragmentContractAgreeBinding::bind)

    /**
     * Koin parameters are positional: the contract id first, then the saved date.
     */
    override val viewModel: ContractAgreeViewModel by viewModel {
        parametersOf(args.id, args.savedDate)
    }

    override fun FragmentContractAgreeBinding.initView(view: View, savedInstanceState: Bundle?) {
        initializeDateField()
        initializeCheckBox()
        initializeNextButton()
        cancelButton.setOnClickListener {
            viewModel.cancel()
        }
    }

    private fun initializeDateField() {
        binding.dateInputView.isFocusable = false
        binding.dateInputView.setOnClickListener {
            openDatePicker()
        }
    }

    private fun openDatePicker() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(viewModel.date.value ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { selection ->
            viewModel.setDate(selection)
        }
        picker.show(childFragmentManager, DATE_PICKER_TAG)
    }

    private fun initializeCheckBox() {
        binding.licenseCheckBox.setOnCheckedChangeListener { _, _ ->
            updateNextButton()
        }
    }

    private fun initializeNextButton() {
        binding.nextButton.enabled(false)
        binding.nextButton.setOnClickListener {
            viewModel.sendSmsCode()
        }
    }

    /**
     * The code can be asked for only once a date is chosen and the agreement is ticked.
     */
    private fun updateNextButton() {
        binding.nextButton.enabled(binding.licenseCheckBox.isChecked && viewModel.date.value != null)
    }

    private fun handleDocumentLink(link: String) {
        // Any link in the checkbox text opens the agreement document for the chosen date.
        binding.licenseCheckBox.setOnLinkClick {
            findNavController().navigateSafe(
                ContractAgreeFragmentDirections.actionContractAgreeFragmentToDocumentInfoFragment(
                    "", link
                )
            )
        }
    }

    private fun navigateToConfirm() {
        findNavController().navigateSafe(
            ContractAgreeFragmentDirections.actionContractAgreeFragmentToContractAgreeConfirmFragment(
                args.id,
                viewModel.phone.value.orEmpty(),
                viewModel.getStringDate()
            )
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.phone.observe(viewLifecycleOwner) {
            binding.userPhoneText.text = it
        }
        viewModel.date.observe(viewLifecycleOwner) {
            binding.dateInputView.setText(Date(it).formatString(DateFormat.DAY_MONTH_YEAR))
            updateNextButton()
        }
        viewModel.documentLink.observe(viewLifecycleOwner, ::handleDocumentLink)
        // The view model posts null when the SMS was not sent, so only Unit moves on.
        viewModel.openSms.observe(viewLifecycleOwner) {
            if (it != null) navigateToConfirm()
        }
        viewModel.goBack.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    companion object {
        private const val DATE_PICKER_TAG = "ContractAgreeDatePicker"
    }
}
