/*
 * A dialog menu for one camera, where each row either opens another screen or, for sleep mode,
 * asks the view model to switch the camera's mode. The view model's camera stream fills in the row
 * labels and also writes the camera's id and mode back into the view model. The sleep-mode toggle
 * and the Wi-Fi row read those stored values, so they act on the latest emission. When the view
 * model reports that the mode change succeeded, the dialog closes itself.
 */
package com.jalbemex.office.ui.dialogs.cameraSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.request.CameraModeRequest
import com.jalbemex.office.databinding.DialogCameraSettingBinding
import com.jalbemex.office.domain.model.CameraMode
import com.jalbemex.office.domain.model.CameraStatus
import com.jalbemex.office.ui.common.BaseBottomDialog
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraSettingDialog : BaseBottomDialog<DialogCameraSettingBinding>() {

    private val args: CameraSettingDialogArgs by navArgs()
    private val viewModel: SettingCameraViewModel by viewModel()
    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogCameraSettingBinding {
        return DialogCameraSettingBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.settingView.setOnSingleClickListener {
            // Uses the id passed in the navigation arguments, whereas the Wi-Fi row uses the id
            // stored from the camera stream.
            findNavController().navigateSafe(
                CameraSettingDialogDirections.actionCameraSettingDialogToCameraSettingFragment(args.cameraId)
            )
        }

        binding.notificationsView.setOnSingleClickListener {
            findNavController().navigate(R.id.eventNotificationsFragment)
        }
        binding.renameView.setOnSingleClickListener {
            findNavController().navigate(R.id.renameCameraFragment)
        }

        binding.changeWiFiView.setOnSingleClickListener {
            findNavController().navigate(CameraSettingDialogDirections.actionCameraSettingDialogToChangeWiFiFragment(viewModel.cameraId))
        }

        binding.sleepModeView.setOnSingleClickListener {
            // Flips the stored mode: ON sends OFF's value, and any other mode, including OFF,
            // sends ON's value.
            val newCameraMode = if (viewModel.cameraMode == CameraMode.ON) CameraMode.OFF.value else CameraMode.ON.value
            viewModel.changeCameraMode(
                CameraModeRequest(
                    viewModel.cameraId,
                    newCameraMode
                )
            )
        }
        binding.cancelView.setOnSingleClickListener { findNavController().popBackStack() }

        // Writes the id and mode into the view model that the click handlers later read; until the
        // first emission those fields hold whatever the view model starts with.
        viewModel.camera.observe(viewLifecycleOwner) {
            viewModel.cameraId = it.id
            viewModel.cameraMode = it.mode
            binding.sleepModeView.text = getString(
                when (it.statusCamera) {
                    CameraStatus.ONLINE -> R.string.setting_sleep_mode
                    else -> R.string.setting_off_sleep_mode
                }
            )
            binding.changeWiFiView.text = getString(
                R.string.setting_change,
                getString(it.networkType.value)
            )
            // Only a DISCONNECTED camera disables the toggle; any other status leaves it enabled.
            binding.sleepModeView.enabled((it.statusCamera == CameraStatus.DISCONNECTED).not())
        }
        viewModel.stateCameraMode.nonNullObserve(viewLifecycleOwner) {
            // Any other value leaves the dialog open.
            if (it.toBoolean()) {
                dismiss()
            }
        }
    }
}
