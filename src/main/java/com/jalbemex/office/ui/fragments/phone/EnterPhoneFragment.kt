/*
 * Shows the first known phone for adding a contract, lets the user open a phone list dialog or
 * edit the number, and sends it to the view model's addContract. Each rid emission leads to SMS
 * code entry, and error JSON becomes an alert.
 */
package com.jalbemex.office.ui.fragments.phone

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.response.errors.ErrorAddContract
import com.jalbemex.office.databinding.FragmentEnterPhoneBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterPhoneFragment : BaseFragment<FragmentEnterPhoneBinding, EnterPhoneViewModel>(R.layout.fragment_enter_phone),
    EnterPhoneControl {

    private val args: EnterPhoneFragmentArgs by navArgs()

    override val binding: FragmentEnterPhoneBinding by viewBinding(FragmentEnterPhoneBinding::bind)

    /**
     * The contractId from the navigation arguments is passed to the view model's Koin factory when
     * the view model is first created.
     */
    override val viewModel: EnterPhoneViewModel by viewModel {
        parametersOf(args.contractId)
    }

    override fun FragmentEnterPhoneBinding.initView(view: View, savedInstanceState: Bundle?) {
        toolbarAddContract.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        toolbarAddContract.titleView.text = getString(R.string.add_contract)

        // This is read once at setup: a null list becomes empty, so the field starts blank and the
        // dialog gets an empty array.
        val phones = viewModel.phones ?: listOf()

        phoneView.setText(phones.firstOrNull()?.phone.orEmpty())
        changeNumberButton.setOnSingleClickListener {
            val directions = EnterPhoneFragmentDirections.actionEnterPhoneFragmentToPhonesDialog(phones.toTypedArray())
            findNavController().navigate(directions)
        }
        nextButton.setOnClickListener {
            // Sends the field text as it is at tap time, including edits or an empty string.
            viewModel.addContract(phoneView.text.toString())
        }
    }

    override fun enterPhone(phone: String) {
        binding.phoneView.setText(phone)
        // Entries equal to the new number are marked chosen and all others are cleared; this is
        // skipped while phones is null.
        viewModel.phones?.forEach {
            it.isChosen = it.phone == phone
        }
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        // A body that is not a valid ErrorAddContract yields an alert without a message
        val errorAddContract =
            try {
                Gson().fromJson(message, ErrorAddContract::class.java)
            } catch (ex: JsonSyntaxException) {
                null
            }

        // Only the first agreementNumber entry is shown; an empty list also leaves the alert with
        // no message.
        requireContext().alert(message = errorAddContract?.agreementNumber?.firstOrNull())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.rid.observe(viewLifecycleOwner) {
            // Navigates on each rid emission, passing the value with true as the action's two
            // arguments.
            val directions = EnterPhoneFragmentDirections.actionEnterPhoneFragmentToEnterSmsCodeFragment(it, true)
            findNavController().navigate(directions)
        }
    }
}
