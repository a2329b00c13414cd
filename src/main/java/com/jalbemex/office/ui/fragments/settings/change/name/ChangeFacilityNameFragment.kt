/*
 * Lets the user rename the current facility: the field is prefilled from the view model's
 * facility, saving sends the typed text to the view model, and a reported success closes the
 * screen by going back. Observers are bound to the view lifecycle, so they stop when the view is
 * destroyed.
 */
package com.jalbemex.office.ui.fragments.settings.change.name

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentChangeFacilityNameBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.nonNullObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeFacilityNameFragment :
    BaseFragment<FragmentChangeFacilityNameBinding, ChangeFacilityNameViewModel>(R.layout.fragment_change_facility_name) {

    override val binding by viewBinding(FragmentChangeFacilityNameBinding::bind)

    override val viewModel by viewModel<ChangeFacilityNameViewModel>()

    override fun FragmentChangeFacilityNameBinding.initView(view: View, savedInstanceState: Bundle?) {

        saveButton.setOnClickListener {
            viewModel.changeNameFacility(binding.inputText.text.toString())
        }

        // Runs on every change, including text set by the facility observer, so save is enabled
        // only while the field holds non-whitespace text; "   " disables it.
        inputText.doOnTextChanged { text, _, _, _ ->
            saveButton.enabled(text != null && text.isNotEmpty() && !text.isBlank())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.actualFacility.nonNullObserve(viewLifecycleOwner){
            // Each new facility value replaces whatever the user has typed so far.
            binding.inputText.setText(it.name)
        }
        viewModel.success.observe(viewLifecycleOwner){
            requireActivity().onBackPressed()
        }
    }


}
