/*
 * Adds PIN entry to BaseFragment. Digits go to the view model through pinAppendAction, and
 * actionFillPin reports each new PIN to pinState and, once the PIN reaches
 * BasePinViewModel.PIN_LENGTH, to doOnPinFill.
 */
package com.jalbemex.office.ui.common

import com.jalbemex.office.ui.views.PinView

abstract class BasePinCodeFragment<VB, VM : BasePinViewModel>(layout: Int) :
    BaseFragment<VB, VM>(layout) {

    protected abstract override val binding: VB
    protected val pinViewModel: VM get() = viewModel

    abstract fun clearState()

    abstract fun pinState(pin: String)

    abstract fun errorState()

    abstract fun doOnPinFill(number: String)

    protected fun pinAppendAction(number: String) = pinViewModel.pinInputAction(number)

    /**
     * For example, with count 2, "123" gives FILLED and "1" gives EMPTY.
     */
    protected fun String.statePin(count: Int) = if (length >= count) {
        PinView.PinState.FILLED
    } else {
        PinView.PinState.EMPTY
    }

    protected fun actionFillPin(pin: String) {
        pinState(pin)
        if (pin.length == BasePinViewModel.PIN_LENGTH) doOnPinFill(pin)
    }
}
