/*
 * Runs a two-step PIN creation screen: the user enters a four-position PIN, repeats it, and the
 * view model compares the two. Keyboard taps reach the view model through the base class, and
 * pinInput changes are passed to actionFillPin. doOnPinFill either stores the first PIN and
 * switches to repeat mode, or asks the view model to compare. A match opens a biometric dialog and
 * then navigates to the main screen. A mismatch returns to the first step with an error message.
 * The state shared across these steps is isRepeatPin and firstPin, which are held in the view
 * model.
 */
package com.jalbemex.office.ui.fragments.pin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentPinCodeBinding
import com.jalbemex.office.ui.common.BasePinCodeFragment
import com.jalbemex.office.ui.views.KeyboardView
import com.jalbemex.office.ui.views.PinView
import com.jalbemex.office.utils.extensions.biometricDialog
import com.jalbemex.office.utils.extensions.getColor
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class PinCodeFragment : BasePinCodeFragment<FragmentPinCodeBinding, PinCodeViewModel>(R.layout.fragment_pin_code) {

    override val binding: FragmentPinCodeBinding by viewBinding(FragmentPinCodeBinding::bind)

    override val viewModel: PinCodeViewModel by viewModel()

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.pinInput.observe(viewLifecycleOwner) { pin ->
            actionFillPin(pin)
        }

        viewModel.isInfoVisible.observe(viewLifecycleOwner) { isVisible ->
            with(binding) {
                // In repeat mode the hint stays hidden whatever value is emitted, so the
                // create-step hint never appears during the repeat step.
                if (viewModel.isRepeatPin) {
                    pinInfo.visibleOrGone(false)
                } else {
                    pinInfo.visibleOrGone(isVisible)
                    pinInfo.text = getString(R.string.pin_code_info)
                    pinInfo.setTextColor(requireContext().getColorFromAttr(R.attr.appTextColorSecondary))
                }
            }
        }

        viewModel.checkPins.observe(viewLifecycleOwner) { isSame ->
            with(binding) {
                if (isSame) {
                    // Only on a match: userCounter runs before the dialog opens, and onComplete
                    // records login and navigates to the main screen.
                    viewModel.userCounter()
                    // The second parameter of the dialog keeps its default value
                    biometricDialog(
                        { viewModel.saveBiometricKey().also { viewModel.isBiometricRegistered(true) } },
                        onCancel = { viewModel.isBiometricRegistered(false) },
                        onComplete = {
                            viewModel.isLogin()
                            val directions = PinCodeFragmentDirections.actionPinCodeFragmentToMainFragment()
                            findNavController().navigate(directions)
                        }
                    )
                } else {
                    // A mismatch resets the flow to the first step: the title goes back to create,
                    // the error text is shown, and the repeat flag and stored first PIN are
                    // cleared.
                    pinView.text = getString(R.string.pin_code_create_code)

                    with(pinInfo) {
                        visibleOrGone(true)
                        text = getString(R.string.pin_code_pins_do_not_match)
                        setTextColor(this@PinCodeFragment.getColor(R.color.textErrorColor))
                    }

                    // Without clearing isRepeatPin, the next filled PIN would go straight to
                    // checkPins again instead of being stored as a new first PIN.
                    viewModel.isRepeatPin = false
                    viewModel.firstPin = ""

                    // errorState also empties the view model's PIN through clearPin, and
                    // clearState then sets all four dots to empty.
                    errorState()
                    clearState()

                }
            }
        }
    }

    /**
     * The first fill stores the PIN in firstPin and switches to repeat mode. The second fill hands
     * the comparison to checkPins, and its result arrives through the checkPins observer.
     */
    override fun doOnPinFill(number: String) {
        if (viewModel.isRepeatPin) {
            viewModel.checkPins()
        } else {
            binding.pinInfo.visibleOrGone(false)
            viewModel.firstPin = number
            binding.pinView.text = getString(R.string.pin_code_repeat_code)
            // clearPin empties the input so the repeat entry starts with no digits.
            viewModel.clearPin()
            viewModel.isRepeatPin = true
        }
    }

    /**
     * Delete key handler. In repeat mode with an empty input it steps back to the first entry
     * instead of deleting, so with pinInput "" the title returns to create. If pinInput.value is
     * null in repeat mode, nothing happens.
     */
    fun iconDelete() {
        if (viewModel.isRepeatPin) {
            viewModel.pinInput.value?.let { value ->
                when (value.length) {
                    0 -> {
                        viewModel.returnToFirstPin()
                        binding.pinView.text = getString(R.string.pin_code_create_code)
                        binding.pinInfo.visibleOrGone(false)
                        // The flag is cleared before showInfo(true), so the isInfoVisible
                        // observer, when triggered, takes its non-repeat branch and shows the
                        // hint.
                        viewModel.isRepeatPin = false
                        viewModel.showInfo(true)
                    }

                    else -> {
                        viewModel.deletePin()
                    }
                }
            }
        } else {
            viewModel.deletePin()
        }
    }

    override fun clearState() {
        with(binding) {
            pinInput1.setState(PinView.PinState.EMPTY)
            pinInput2.setState(PinView.PinState.EMPTY)
            pinInput3.setState(PinView.PinState.EMPTY)
            pinInput4.setState(PinView.PinState.EMPTY)
        }
    }

    override fun errorState() {
        with(binding) {
            pinInput1.wobble()
            pinInput2.wobble()
            pinInput3.wobble()
            pinInput4.wobble()
        }
        // Because errorState clears the PIN itself, every caller of errorState also resets the
        // input.
        viewModel.clearPin()
    }

    /**
     * Each dot takes its state from statePin, called with that dot's 1-based position in pin.
     */
    override fun pinState(pin: String) {
        with(binding) {
            pinInput1.setState(pin.statePin(1))
            pinInput2.setState(pin.statePin(2))
            pinInput3.setState(pin.statePin(3))
            pinInput4.setState(pin.statePin(4))
        }
    }

    override fun FragmentPinCodeBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Only the digit and delete keys are wired here. The forget-password and biometric keys do
        // nothing, and the forget-password key is hidden.
        pinKeyboardView.setListener(object : KeyboardView.KeyboardListener {
            override fun pinAppend(number: String) {
                pinAppendAction(number)
            }

            override fun setIconDelete() {
                iconDelete()
            }

            override fun setForgetPassword() {
                //not needed
            }

            override fun setIconBiometric() {
                //not needed
            }
        })
        with(pinKeyboardView) {
            isForgetPasswordIsVisible(false)
        }
    }
}
