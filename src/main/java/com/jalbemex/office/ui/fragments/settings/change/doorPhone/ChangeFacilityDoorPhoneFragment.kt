/*
 * Loads the stored door phone code into an editable field, sends the typed text back when the save
 * button is tapped, and closes the screen once the view model reports the save finished. The text
 * goes from the view model's doorPhone stream into the field, and from the field back through
 * setDoorPhoneFacility.
 */
package com.jalbemex.office.ui.fragments.settings.change.doorPhone

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentChangeFacilityDoorPhoneBinding
import com.jalbemex.office.ui.common.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeFacilityDoorPhoneFragment : BaseFragment<FragmentChangeFacilityDoorPhoneBinding, ChangeFacilityDoorPhoneViewModel>(
    R.layout.fragment_change_facility_door_phone
) {
    override val binding by viewBinding(FragmentChangeFacilityDoorPhoneBinding::bind)
    override val viewModel: ChangeFacilityDoorPhoneViewModel by viewModel()

    override fun FragmentChangeFacilityDoorPhoneBinding.initView(view: View, savedInstanceState: Bundle?) {
        saveButton.setOnClickListener {
            // The field's current text is sent as typed, with no trimming or empty check here.
            viewModel.setDoorPhoneFacility(binding.inputText.text.toString())
        }
    }

    override fun observeViewModel() {
        // Calls the base class first so its observers stay active alongside this screen's.
        super.observeViewModel()
        with(binding) {

            viewModel.doorPhone.observe(viewLifecycleOwner) {
                inputText.setText(it)
            }

            viewModel.success.observe(viewLifecycleOwner) {
                requireActivity().onBackPressed()
            }

        }
    }

}
