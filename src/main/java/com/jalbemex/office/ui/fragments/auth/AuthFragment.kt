/*
 * Runs the PIN unlock screen: keypad presses go to the view model, and the screen observes the
 * view model's pinInput, response and successLogout to redraw the four pin cells and to navigate.
 * The biometric flag is read once from the arguments. When it is set, the biometric key is shown
 * and the biometric prompt opens straight away if the device is connected. After a response
 * arrives, the push action held by activityControl picks the next screen. An error shakes the
 * cells and clears the pin in the view model.
 */
package com.jalbemex.office.ui.fragments.auth

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentAuthBinding
import com.jalbemex.office.ui.activity.NavigateFromPushAction
import com.jalbemex.office.ui.common.BasePinCodeFragment
import com.jalbemex.office.ui.dialogs.alarm_cancel.CancelAlarmButtonDialog
import com.jalbemex.office.ui.views.KeyboardView
import com.jalbemex.office.ui.views.PinView
import com.jalbemex.office.utils.extensions.biometricDialog
import com.jalbemex.office.utils.extensions.isConnected
import com.jalbemex.office.utils.extensions.orFalse
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController

class AuthFragment : BasePinCodeFragment<FragmentAuthBinding, AuthViewModel>(R.layout.fragment_auth) {

    private val authViewModel: AuthViewModel by viewModel()
    override val viewModel get() = authViewModel
    override val binding by viewBinding(FragmentAuthBinding::bind)

    /**
     * Read once, on first use; a missing arguments bundle or a missing key both give false.
     */
    private val isBiometricRegistered: Boolean by lazy {
        arguments?.getBoolean(IS_AUTH_BIOMETRIC_REGISTERED).orFalse()
    }

    /**
     * Forget password and the logout button both call logout, so both end in the successLogout
     * handling below.
     */
    override fun FragmentAuthBinding.initView(view: View, savedInstanceState: Bundle?) {
        apply {
            pinKeyboardView.setListener(object : KeyboardView.KeyboardListener {
                override fun pinAppend(number: String) {
                    pinAppendAction(number)
                }

                override fun setIconDelete() = deleteIcon()
                override fun setIconBiometric() {
                    biometricDialog({ authViewModel.authByBiometric() })
                }

                override fun setForgetPassword() {
                    authViewModel.logout()
                }
            })
            pinKeyboardView.isForgetPasswordIsVisible(true)
            // The prompt opens on its own only when connected; offline, the user has to tap the
            // biometric key.
            if (isBiometricRegistered) {
                pinKeyboardView.isBiometricVisible(isBiometricRegistered)
                if (requireContext().isConnected())  biometricDialog({ authViewModel.authByBiometric() })
            }

            logoutButton.setOnClickListener { authViewModel.logout() }
        }
    }

    companion object {
        const val IS_AUTH_BIOMETRIC_REGISTERED = "IS_AUTH_BIOMETRIC_REGISTERED"
    }

    fun deleteIcon() {
        authViewModel.deletePin()
    }

    override fun doOnPinFill(number: String) {
        authViewModel.pinFilled(number)

    }

    override fun clearState() {
        binding.apply {
            pinInput1.setState(PinView.PinState.EMPTY)
            pinInput2.setState(PinView.PinState.EMPTY)
            pinInput3.setState(PinView.PinState.EMPTY)
            pinInput4.setState(PinView.PinState.EMPTY)
        }


    }

    /**
     * After the shake, the pin is cleared in the view model so the next attempt starts from an
     * empty pin.
     */
    override fun errorState() {
        binding.apply {
            pinInput1.wobble()
            pinInput2.wobble()
            pinInput3.wobble()
            pinInput4.wobble()
        }
        authViewModel.clearPin()


    }

    /**
     * Each cell takes its state from statePin, given the cell's 1-based position in the entered
     * pin.
     */
    override fun pinState(pin: String) {
        binding.apply {
            pinInput1.setState(pin.statePin(1))
            pinInput2.setState(pin.statePin(2))
            pinInput3.setState(pin.statePin(3))
            pinInput4.setState(pin.statePin(4))
        }
    }

    /**
     * The base handling runs first, then the shake and pin clear.
     */
    override fun doOnError(message: String) {
        super.doOnError(message)
        errorState()
    }

    override fun observeViewModel() {
        super.observeViewModel()


        // Each response first calls userCounter, then the push action decides where to go; with no
        // action, or with a message push, the screen stays put.
        authViewModel.response.observe(viewLifecycleOwner) {
            authViewModel.userCounter()

            when (val action = activityControl.pushAction()) {
                null -> {

                }
                is NavigateFromPushAction.OpenCamera -> {
                    val directions = AuthFragmentDirections.actionAuthFragmentToVideoMonitoringFragment(null, action.camera,
                    openFromPush = true)
                    findNavController().navigate(directions)
                }
                is NavigateFromPushAction.OpenMain -> {
                    val directions = AuthFragmentDirections.actionAuthFragmentToMainFragment()
                    findNavController().navigate(directions)
                }
                is NavigateFromPushAction.OpenMessage -> {
                    // Message pushes are not handled on this screen
                }
                is NavigateFromPushAction.OpenMainAndCancelAlarm -> {

                    // Navigation waits for this callback. When it reports an error, the
                    // cancel-alarm dialog is shown first, and the main screen is opened in both
                    // cases.
                    authViewModel.checkPushAlarmCancel(action.objectId, action.alarmId) { error ->
                        if(error){
                            CancelAlarmButtonDialog.show(
                                parentFragmentManager,
                                action.objectId,
                                action.alarmId
                            )
                        }

                        val directions = AuthFragmentDirections.actionAuthFragmentToMainFragment()
                        findNavController().navigate(directions)
                    }

                }
            }

        }
        // The activity's held state is cleared before going back to login, so no earlier push
        // action carries over.
        authViewModel.successLogout.observe(viewLifecycleOwner) {
            activityControl.clear()
            val directions = AuthFragmentDirections.actionAuthFragmentToLoginFragment()
            findNavController().navigate(directions)

        }


        authViewModel.pinInput.observe(viewLifecycleOwner) { pin ->
            binding.pinKeyboardView.isBiometricVisible(pin.isEmpty() && isBiometricRegistered)
            actionFillPin(pin)

        }


    }


}
