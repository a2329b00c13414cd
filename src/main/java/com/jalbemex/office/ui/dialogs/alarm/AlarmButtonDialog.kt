/*
 * Lets the user raise an alarm from a full-screen bottom dialog, then confirms it and closes. A
 * touch on the alarm button asks the view model to send the alarm. When the view model's alarm
 * LiveData emits, the dialog vibrates, shows a five-second snackbar with a check icon and
 * dismisses itself.
 */
package com.jalbemex.office.ui.dialogs.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogAlarmButtonBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.views.icon_snackbar.IconSnackbar
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.vibratePhone
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlarmButtonDialog : BaseBottomFullScreenDialog<DialogAlarmButtonBinding>() {
    private val viewModel by viewModel<AlarmButtonViewModel>()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAlarmButtonBinding {
        // No container is passed, so the layout is inflated without being attached to a parent.
        return DialogAlarmButtonBinding.inflate(inflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.deltaDialogToolbar.setOnCloseListener {
            this@AlarmButtonDialog.dismiss()
        }

        binding.alarmButton.setOnTouchAction {
            viewModel.sendAlarm()
        }

        // The emitted Unit carries no data; each emission signals a sent alarm, and the observer
        // stops with the view's lifecycle.
        viewModel.alarm.observe(viewLifecycleOwner) {
            vibratePhone()
            IconSnackbar.IconSnackbarBuilder(this.requireContext(), getString(R.string.main_alarm_call)).run {
                setNeedTintIcon(false)
                setTimeToClose(5_000)
                setIcon(requireContext().getDrawableCompat(R.drawable.ic_check_alarm))
                build()
            }.also { it.show() }
            // Dismissing right after show() still leaves the snackbar on screen.
            dismiss()
        }
    }
}
