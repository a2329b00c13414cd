/*
 * Lets the user pick a contract and a facility, then opens the order screen with the facility's
 * id. The view model supplies both lists as LiveData. Tapping a field opens a choice dialog with
 * that list and the current pick. A pick comes back through choice(), which stores it in the view
 * model, passes it to addFacility or addContract, and rewrites both fields. The next button is
 * enabled only while both fields show text. Reset clears all three stored selections.
 */
package com.jalbemex.office.ui.fragments.more.choice

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentObjectChoiceBinding
import com.jalbemex.office.domain.model.ObjectChoice
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ObjectChoiceFragment :
    BaseFragment<FragmentObjectChoiceBinding, ObjectChoiceViewModel>(R.layout.fragment_object_choice),
    ObjectChoiceControl {

    /**
     * NONE skips locking, so the first access must come from a single thread.
     */
    override val viewModel: ObjectChoiceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    override val binding: FragmentObjectChoiceBinding by viewBinding(FragmentObjectChoiceBinding::bind)

    override fun FragmentObjectChoiceBinding.initView(view: View, savedInstanceState: Bundle?) {
        resetView.setOnClickListener {
            viewModel.contractChoice = null
            viewModel.facilityChoice = null
            viewModel.isContractChosen = null
            contractInputText.setText("")
            facilityInputText.setText("")
            nextButton.enabled(false)
        }

        // Restores the button state from choices the view model kept when the view is rebuilt,
        // because only picks and reset change it afterwards.
        nextButton.enabled(viewModel.contractChoice != null && viewModel.facilityChoice != null)

        nextButton.setOnClickListener {
            // With no facility chosen or a null rid, the tap does nothing.
            viewModel.facilityChoice?.rid?.let { facilityId ->
                val action = ObjectChoiceFragmentDirections.actionObjectChoiceFragmentToOrderFragment(facilityId.toInt())
                findNavController().navigate(action)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(binding) {
            viewModel.contracts.observe(viewLifecycleOwner) { contracts ->
                onLoad(this, true)
                contractInputText.setOnClickListener { action(contracts, true) }
            }
            // The facility observer never changes the loading state, only the listener's list.
            viewModel.facility.nonNullObserve(viewLifecycleOwner) { facilities ->
                facilityInputText.setOnClickListener { action(facilities, false) }
            }
        }
    }

    override fun choice(isContract: Boolean, choice: ObjectChoice) {
        // The two conditions are exact opposites, so exactly one branch runs.
        when {
            isContract -> with(viewModel) {
                contractChoice = choice
                // A contract pick goes to addFacility, and a facility pick to addContract. Both
                // fields are then rewritten from the stored choices.
                addFacility(choice)
                setChoice(binding)
            }
            !isContract -> with(viewModel) {
                facilityChoice = choice
                addContract(choice)
                setChoice(binding)
            }
        }
    }

    internal fun action(list: List<ObjectChoice>, isContract: Boolean) {
        with(viewModel) {
            // The current pick of the same kind is passed to the dialog, and it is null when
            // nothing is chosen yet.
            val choice = (if (isContract) contractChoice else facilityChoice)

            val action = ObjectChoiceFragmentDirections.actionObjectChoiceFragmentToChoiceDialog(
                list.toTypedArray(),
                choice,
                isContract,
                getString(if (isContract) R.string.object_choice_contract_title else R.string.object_choice_facility_title)
            )

            findNavController().navigate(action)
        }
    }

    internal fun onLoad(viewBinding: FragmentObjectChoiceBinding, isLoad: Boolean) {
        with(viewBinding) {
            // With isLoad true, the progress bar is gone and the four form views are visible.
            // False does the reverse.
            progressBar.visibleOrGone(!isLoad)
            contractLayout.visibleOrGone(isLoad)
            facilityLayout.visibleOrGone(isLoad)
            resetView.visibleOrGone(isLoad)
            nextButton.visibleOrGone(isLoad)
        }
    }

    private fun setChoice(viewBinding: FragmentObjectChoiceBinding) {
        with(viewBinding) {
            contractInputText.setText(viewModel.contractChoice?.name.orEmpty())
            facilityInputText.setText(viewModel.facilityChoice?.name.orEmpty())
            // The check reads the shown text, not the choices, so a choice with a null or empty
            // name keeps the button disabled.
            nextButton.enabled(!contractInputText.text.isNullOrEmpty() && !facilityInputText.text.isNullOrEmpty())
        }
    }
}
