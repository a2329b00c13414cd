/*
 * A bottom-sheet PIN dialog where the user confirms their PIN before biometric login is switched
 * on. Keyboard digits go to pinAppendAction, and the doOnPinFill override hands the entered PIN to
 * the view model's checkPin. The view model's success and errorPin events decide what happens
 * next. On success a biometric prompt opens, and its register or cancel callback records the
 * choice before the dialog closes. On a wrong PIN the four pin views shake and the PIN is cleared.
 */
package com.jalbemex.office.ui.dialogs.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalbemex.office.databinding.DialogSetBiometricBinding
import com.jalbemex.office.ui.common.BaseBottomPinDialog
import com.jalbemex.office.ui.dialogs.security.ProfileSecurityControl
import com.jalbemex.office.ui.views.KeyboardView
import com.jalbemex.office.ui.views.PinView
import com.jalbemex.office.utils.extensions.biometricDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetBiometricDialog : BaseBottomPinDialog<DialogSetBiometricBinding, SetBiometricViewModel>() {

    /**
     * Resolved through Koin, so the view model comes with its repositories injected.
     */
    override val viewModel: SetBiometricViewModel by viewModel()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogSetBiometricBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            iconClose.setOnClickListener { dismiss() }
            // Only digit entry and delete are wired here; the biometric and forgot-password
            // callbacks are left as no-ops.
            pinKeyboardView.setListener(object : KeyboardView.KeyboardListener {
                override fun pinAppend(number: String) {
                    pinAppendAction(number)
                }

                override fun setIconDelete() = deleteIcon()
                override fun setIconBiometric() {}
                override fun setForgetPassword() {}
            })
            pinKeyboardView.isForgetPasswordIsVisible(false)
            // Registered here so the observers bind to viewLifecycleOwner once the view exists.
            observeViewModel()
        }
    }

    override fun doOnPinFill(number: String) {
        viewModel.checkPin(number)
    }

    override fun clearState() = with(binding) {
        pinInput1.setState(PinView.PinState.EMPTY)
        pinInput2.setState(PinView.PinState.EMPTY)
        pinInput3.setState(PinView.PinState.EMPTY)
        pinInput4.setState(PinView.PinState.EMPTY)
    }

    /**
     * The PIN is cleared after the shake so the next attempt starts from zero digits.
     */
    override fun errorState() = with(binding) {
        pinInput1.wobble()
        pinInput2.wobble()
        pinInput3.wobble()
        pinInput4.wobble()
        viewModel.clearPin()
    }

    /**
     * Each of the four views gets its state from its own position, 1 to 4, in the current PIN.
     */
    override fun pinState(pin: String) = with(binding) {
        pinInput1.setState(statePin(pin, 1))
        pinInput2.setState(statePin(pin, 2))
        pinInput3.setState(statePin(pin, 3))
        pinInput4.setState(statePin(pin, 4))
    }

    fun observeViewModel() {
        with(viewModel) {
            pinInput.observe(viewLifecycleOwner) { number ->
                actionFillPin(number)
            }
            success.observe(viewLifecycleOwner) {
                // On register, the choice is saved and the profile screen is told to activate
                // biometrics before dismissing. On cancel, false is saved and the dialog simply
                // closes.
                biometricDialog(
                    onRegister = {
                        viewModel.isBiometricRegistered(true)
                        profileFragmentControl.activeBiometric()
                        dismiss()
                    },
                    onCancel = {
                        viewModel.isBiometricRegistered(false)
                        dismiss()
                    }
                )
            }
            errorPin.observe(viewLifecycleOwner) {
                errorState()
            }
        }
    }

    // The first fragment of the parent fragment manager is expected to implement ProfileSecurityControl
    val profileFragmentControl: ProfileSecurityControl by lazy {
        // Lazy, so the lookup and cast happen only on first use, which is in the register
        // callback.
        parentFragmentManager.fragments[0] as ProfileSecurityControl
    }
}
