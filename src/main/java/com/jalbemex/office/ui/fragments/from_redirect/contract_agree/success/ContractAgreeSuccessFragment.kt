/*
 * Shows the screen that follows a contract agreement and lets the user leave it. The layout comes
 * from a view binding delegate, the view model comes from Koin, and initView only wires the close
 * button.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree.success

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentContractAgreeSuccessBinding
import com.jalbemex.office.ui.common.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractAgreeSuccessFragment :
    BaseFragment<FragmentContractAgreeSuccessBinding, ContractAgreeSuccessViewModel>(R.layout.fragment_contract_agree_success) {

    override val binding: FragmentContractAgreeSuccessBinding by viewBinding(FragmentContractAgreeSuccessBinding::bind)
    override val viewModel: ContractAgreeSuccessViewModel by viewModel()

    override fun FragmentContractAgreeSuccessBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.closeButton.setOnClickListener {
            // Removes only this destination, so the user returns to the screen below it.
            findNavController().popBackStack()
        }
    }
}
