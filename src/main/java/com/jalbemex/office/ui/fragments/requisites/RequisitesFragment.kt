/*
 * Displays the payment requisites of one contract. The navigation argument's contractId is handed
 * to the view model when that view model is created. Each non-null value the view model's
 * requisites LiveData emits fills the text fields of the layout, including a yes/no string chosen
 * from the VAT flag.
 */
package com.jalbemex.office.ui.fragments.requisites

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentRequisitesBinding
import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.ui.common.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RequisitesFragment :
    BaseFragment<FragmentRequisitesBinding, RequisitesViewModel>(R.layout.fragment_requisites) {

    private val args: RequisitesFragmentArgs by navArgs()
    override val binding by viewBinding(FragmentRequisitesBinding::bind)
    /**
     * Koin runs this lambda only when it first creates the view model, so args is read at that
     * point and contractId becomes the constructor parameter.
     */
    override val viewModel: RequisitesViewModel by viewModel { parametersOf(args.contractId) }

    override fun FragmentRequisitesBinding.initView(view: View, savedInstanceState: Bundle?) {

    }

    private fun handleRequisites(requisites: ContractRequisites) {
        binding.apply {
            recipientField.text = requisites.fullName
            innField.text = requisites.regNumber
            kppField.text = requisites.kppCode
            // A true vatExcept shows the yes string, and false shows the
            // requisites_fragment_no_dns string.
            ndsField.text = getString(if (requisites.vatExcept) R.string.yes else R.string.requisites_fragment_no_dns)
            bankNameField.text = requisites.name
            bankAccountField.text = requisites.bankAccount
            corrAccountField.text = requisites.banCorAccount
            bikField.text = requisites.bik
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            // Observing with viewLifecycleOwner means binding is only written while the view
            // exists, and the safe call skips null values so fields keep their previous text.
            requisites.observe(viewLifecycleOwner) { it?.apply(::handleRequisites) }
        }
    }
}
