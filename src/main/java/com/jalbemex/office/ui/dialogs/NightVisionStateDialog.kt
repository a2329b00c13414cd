package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jalbemex.office.databinding.DialogNightVisionStateBinding
import com.jalbemex.office.ui.common.BaseBottomDialog
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.CameraNightMode

/**
 * Only modes listed in rangeStates get a button. If the list is empty, only the close view is
 * shown. Both are kept in the arguments; the callback is not, so a dialog that the system
 * recreates closes itself.
 */
class NightVisionStateDialog() : BaseBottomDialog<DialogNightVisionStateBinding>() {

    private var onStateSelect: ((state: CameraNightMode) -> Unit)? = null

    constructor(
        currentState: CameraNightMode,
        rangeStates: List<CameraNightMode>,
        onStateSelect: (state: CameraNightMode) -> Unit
    ) : this() {
        arguments = bundleOf(CURRENT_STATE to currentState.name, RANGE_STATES to rangeStates.map { it.name }.toTypedArray())
        this.onStateSelect = onStateSelect
    }

    private val currentState: CameraNightMode get() = CameraNightMode.valueOf(requireArguments().getString(CURRENT_STATE)!!)
    private val rangeStates: List<CameraNightMode>
        get() = requireArguments().getStringArray(RANGE_STATES)!!.map(CameraNightMode::valueOf)

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNightVisionStateBinding =
        DialogNightVisionStateBinding.inflate(inflater)

    /**
     * currentState is fixed when the dialog is made, so every resume marks the same mode. If it
     * is AUTO, ON or OFF, exactly one check mark is visible.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            checkAuto.visibility = if (currentState == CameraNightMode.AUTO) View.VISIBLE else View.GONE
            checkOn.visibility = if (currentState == CameraNightMode.ON) View.VISIBLE else View.GONE
            checkOff.visibility = if (currentState == CameraNightMode.OFF) View.VISIBLE else View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val onStateSelect = onStateSelect ?: return dismiss()
        with(binding) {
            buttonAuto.visibility = if (CameraNightMode.AUTO in rangeStates) View.VISIBLE else View.GONE
            buttonOn.visibility = if (CameraNightMode.ON in rangeStates) View.VISIBLE else View.GONE
            buttonOff.visibility = if (CameraNightMode.OFF in rangeStates) View.VISIBLE else View.GONE

            // One listener serves all three buttons and maps the clicked view's id to its mode.
            // Any other id falls back to OFF. The callback runs before the dialog closes.
            val listener = View.OnClickListener {
                val state: CameraNightMode = when (it.id) {
                    buttonOn.id -> CameraNightMode.ON
                    buttonOff.id -> CameraNightMode.OFF
                    buttonAuto.id -> CameraNightMode.AUTO
                    else -> CameraNightMode.OFF
                }
                onStateSelect(state)
                dismiss()
            }

            closeDialogView.setOnClickListener {
                dismiss()
            }

            buttonAuto.setOnClickListener(listener)
            buttonOn.setOnClickListener(listener)
            buttonOff.setOnClickListener(listener)
        }
    }

    private companion object {
        const val CURRENT_STATE = "currentState"
        const val RANGE_STATES = "rangeStates"
    }
}
