/*
 * Base for PIN entry sheets. Digit and delete presses go to the view model. actionFillPin redraws
 * the PIN state on each change and calls doOnPinFill once the PIN length equals
 * BasePinViewModel.PIN_LENGTH.
 */
package com.jalbemex.office.ui.common

import androidx.viewbinding.ViewBinding
import com.jalbemex.office.ui.views.PinView

abstract class BaseBottomPinDialog<VB: ViewBinding, VM: BasePinViewModel> : BaseBottomFullScreenDialog<VB>() {

    abstract val viewModel: VM

    protected fun pinAppendAction(number: String) {
        viewModel.pinInputAction(
            pin = number
        )
    }

    abstract fun pinState(pin: String)

    abstract fun doOnPinFill(number: String)

    abstract fun errorState()

    abstract fun clearState()

    fun deleteIcon() {
        viewModel.deletePin()
    }

    /**
     * Returns FILLED when the PIN has at least count characters. With pin "12", count 2 gives
     * FILLED and count 3 gives EMPTY.
     */
    protected fun statePin(pin: String, count: Int): PinView.PinState {
        return if (pin.length >= count) {
            PinView.PinState.FILLED
        } else {
            PinView.PinState.EMPTY
        }
    }

    protected fun actionFillPin(pin: String) {
        pinState(pin = pin)
        if (pin.length == BasePinViewModel.PIN_LENGTH) {
            doOnPinFill(pin)
        }
    }

}
