/*
 * Shows the profile security screen, where the user can change the password, confirm logging out
 * of all devices, and set up or remove biometric login. The biometric switch is set from the view
 * model's suspend check when the view is built, turned on through activeBiometric when another
 * screen reports success, and turned off locally after deletion. A success event from the view
 * model starts the unauthorized handling unless the app runs in demo mode.
 */
package com.jalbemex.office.ui.dialogs.security

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentProfileSecurityBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileSecurityFragment :
    BaseFragment<FragmentProfileSecurityBinding, ProfileSecurityViewModel>(R.layout.fragment_profile_security),
    ProfileSecurityControl {

    override val viewModel by viewModel<ProfileSecurityViewModel>()

    override val binding: FragmentProfileSecurityBinding by viewBinding()

    override fun FragmentProfileSecurityBinding.initView(view: View, savedInstanceState: Bundle?) {
        // The switch state is set in the view lifecycle scope once the suspend call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            biometricSwitch.isChecked = viewModel.isBiometricRegistered()
        }

        profileSecurityToolbar.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        profileSecurityToolbar.titleView.text = getString(R.string.profile_security_title)

        changePasswordLayout.setOnClickListener {
            val action =
                ProfileSecurityFragmentDirections.actionPersonSecurityToProfileChangePasswordFragment()
            findNavController().navigate(action)
        }

        securityCloseSessionView.setOnClickListener {
            requireContext().alert(
                message = getString(R.string.profile_security_close_sessions),
                positiveButtonListener = getString(R.string.profile_security_close),
                positiveClickListener = { viewModel.logoutAllDevices() })
        }

        profileBiometricLayout.setOnClickListener {
            // The switch stands for the current state. When it is off, the setup dialog opens and
            // the switch stays off until activeBiometric is called. When it is on, the
            // registration is deleted and the switch turns off at once, without waiting for a
            // result.
            if (!biometricSwitch.isChecked) {
                val action =
                    ProfileSecurityFragmentDirections.actionPersonSecurityToSetBiometricDialog()
                findNavController().navigate(action)
            } else {
                viewModel.deleteBiometric()
                biometricSwitch.isChecked = false
            }
        }

    }

    override fun activeBiometric() {
        // This reads binding, so it must only be called while the fragment's view exists.
        binding.biometricSwitch.isChecked = true
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.success.observe(viewLifecycleOwner){
            if (!App.IS_DEMO) {
                doOnUnauthorized()
            }
        }

    }
}
