/*
 * Success screen at the end of the phone-edit flow: when the view is set up it calls
 * visibleBottomNavigation with false, and its close button pops the current destination off the
 * navigation back stack to leave the screen.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_success

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditPhoneSuccessBinding
import com.jalbemex.office.ui.common.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhoneSuccessFragment : BaseFragment<FragmentEditPhoneSuccessBinding, EditPhoneSuccessViewModel>(
    R.layout.fragment_edit_phone_success
) {

    override val binding: FragmentEditPhoneSuccessBinding by viewBinding(FragmentEditPhoneSuccessBinding::bind)

    override val viewModel by viewModel<EditPhoneSuccessViewModel>()

    override fun FragmentEditPhoneSuccessBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
    }

    /**
     * Pairs with the false call in initView, so visibleBottomNavigation is switched back on once
     * this fragment is destroyed.
     */
    override fun onDestroy() {
        visibleBottomNavigation(true)
        super.onDestroy()
    }
}
