/*
 * Shows the success screen after a contract is added, logs an analytics event when its view is
 * created, and wires the close button to leave the screen. Where the button leads depends on the
 * isLogin navigation argument read through navArgs.
 */
package com.jalbemex.office.ui.fragments.successful

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSuccessfulAddContractBinding

import service.utils.logEvent

class SuccessfulAddContractFragment : Fragment(R.layout.fragment_successful_add_contract) {

    private val binding by viewBinding(FragmentSuccessfulAddContractBinding::bind)
    private val args by navArgs<SuccessfulAddContractFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen logs the event again.
        logEvent(R.string.analytics_action_auth_first_agreement_adding)
        binding.closeButton.setOnClickListener {
            // isLogin true leads to the main screen and false to the PIN code screen, for example
            // a login flow passing true ends on the main screen.
            findNavController().navigate(
                if (args.isLogin) {
                    SuccessfulAddContractFragmentDirections.actionSuccessfulAddContractFragmentToMainFragment()
                } else {
                    SuccessfulAddContractFragmentDirections.actionSuccessfulAddContractFragmentToPinCodeFragment()
                }
            )
        }
    }
}
