/*
 * Shows a success screen after an email change, with the bottom navigation hidden while it is
 * open. Tapping close pops the back stack. Hiding happens in initView and showing again happens in
 * onDestroy, so the two calls pair on the fragment's lifecycle.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_success

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentEditEmailSuccessBinding
import com.jalbemex.office.ui.common.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditEmailSuccessFragment : BaseFragment<FragmentEditEmailSuccessBinding, EditEmailSuccessViewModel>(
    R.layout.fragment_edit_email_success
) {
    override val binding by viewBinding(FragmentEditEmailSuccessBinding::bind)
    override val viewModel by viewModel<EditEmailSuccessViewModel>()

    override fun FragmentEditEmailSuccessBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        visibleBottomNavigation(false)
        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onDestroy() {
        // Undoes the hiding done in initView; without it the bottom navigation would stay hidden
        // after this screen is left.
        visibleBottomNavigation(true)
        super.onDestroy()
    }
}
