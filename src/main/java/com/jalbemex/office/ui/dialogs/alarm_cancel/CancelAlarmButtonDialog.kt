/*
 * Shows a bottom full-screen dialog that asks to cancel one alarm for one object. Tapping the
 * alarm button sends objectId and alarmId to CancelAlarmButtonViewModel. The view model's error
 * and cancelResult streams then open a FailureDialog or a SuccessDialog, and closing either one
 * dismisses this dialog too. Create it through the companion show(), because requireArguments()
 * throws when no arguments were set.
 */
package com.jalbemex.office.ui.dialogs.alarm_cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogCancelAlarmButtonBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.dialogs.FailureDialog
import com.jalbemex.office.ui.dialogs.SuccessDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelAlarmButtonDialog : BaseBottomFullScreenDialog<DialogCancelAlarmButtonBinding>() {

    private val viewModel by viewModel<CancelAlarmButtonViewModel>()

    /**
     * show() puts both ids in the arguments, so a dialog that the system recreates still has them.
     */
    private val objectId: String get() = requireArguments().getString(OBJECT_ID).orEmpty()
    /**
     * getInt returns 0 when the key is absent, so a dialog built without show() would send alarm
     * id 0.
     */
    private val alarmId: Int get() = requireArguments().getInt(ALARM_ID)

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCancelAlarmButtonBinding {
        return DialogCancelAlarmButtonBinding.inflate(inflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The objectId is filled into the cancel_alarm_call format string.
            mainText.text = getString(R.string.cancel_alarm_call, objectId)
            deltaDialogToolbar.setOnCloseListener { dismiss() }
            alarmButton.changeTitle(getString(R.string.cancel_alarm_cancel_alarm))
            alarmButton.changeReverseState(true)
            // Each touch starts its own cancelAlarm job.
            alarmButton.setOnTouchAction { viewModel.cancelAlarm(objectId, alarmId) }
        }
        // Observers use viewLifecycleOwner, so they stop once the dialog's view is destroyed.
        viewModel.error.observe(viewLifecycleOwner) {
            FailureDialog(requireContext(), it.toString()) { dismiss() }.show()
        }
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            // A false result opens nothing here, so the dialog stays open.
            if (it) {
                // Using parentFragmentManager places the success dialog beside this one, not
                // inside it.
                SuccessDialog(getString(R.string.cancel_alarm_success)) { dismiss() }
                    .show(parentFragmentManager, SuccessDialog::class.java.getName())
            }
        }
    }

    companion object {
        private const val OBJECT_ID = "objectId"
        private const val ALARM_ID = "alarmId"

        fun show(fragmentManager: FragmentManager, objectId: String, alarmId: Int) {
            val dialog = CancelAlarmButtonDialog()
            dialog.arguments = bundleOf(OBJECT_ID to objectId, ALARM_ID to alarmId)
            dialog.show(fragmentManager, CancelAlarmButtonDialog::class.java.name)
        }
    }
}
