/*
 * Shows the settings of one camera as a list and sends each tapped option to the right handler.
 * The camera id comes from the navigation arguments. It is given to the view model and passed on
 * to the zone detection screen. The view model's cameraConfigFields LiveData fills the adapter.
 * Taps go back out three ways: straight to view model toggles, to dialogs that report a chosen
 * value, or to navigation.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentCameraSettingBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.decorators.DeltaDividerItemDecorator
import com.jalbemex.office.ui.dialogs.CameraTariffDialog
import com.jalbemex.office.ui.dialogs.NightVisionStateDialog
import com.jalbemex.office.ui.dialogs.SettingSoundDialog
import com.jalbemex.office.ui.fragments.video.settingCamera.adapter.CameraSettingsAdapter
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.ConfigPatchKey
import com.jalbemex.office.utils.extensions.dp
import com.jalbemex.office.utils.extensions.navigateSafe
import kotlin.reflect.jvm.jvmName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CameraSettingFragment :
    BaseFragment<FragmentCameraSettingBinding, CameraSettingViewModel>(R.layout.fragment_camera_setting) {

    /**
     * The navArgs delegate reads this lazily from the fragment's arguments, so it is only resolved
     * on first use.
     */
    private val args: CameraSettingFragmentArgs by navArgs()

    override val binding: FragmentCameraSettingBinding by viewBinding(
        FragmentCameraSettingBinding::bind
    )

    /**
     * Koin hands cameraId to the view model when it is created, so each view model instance is
     * tied to a single camera.
     */
    override val viewModel: CameraSettingViewModel by viewModel {
        parametersOf(args.cameraId)
    }

    /**
     * This is lateinit, so initView must assign it before the cameraConfigFields observer calls
     * submitList. Otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsAdapter: CameraSettingsAdapter

    /**
     * The adapter is built before the recycler view, because initializeRecyclerView attaches
     * settingsAdapter and would fail if it were still unset.
     */
    override fun FragmentCameraSettingBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        initializeAdapter()
        initializeRecyclerView()
    }

    private fun initializeAdapter() {
        // On/off options pass the tapped option straight to a view model toggle. Options that need
        // a value open a dialog that reports the choice later. MotionDetectorEnable opens the zone
        // detection screen instead of toggling in place.
        settingsAdapter = CameraSettingsAdapter { configOption ->
            when (configOption) {
                is CameraConfigOption.Tariff -> openTariffInfoDialog(configOption)
                is CameraConfigOption.UpsideDown -> viewModel.toggleUpsideDown(configOption)
                is CameraConfigOption.Notifications -> viewModel.toggleNotificationState(configOption)
                is CameraConfigOption.NightMode -> openNightVisionMode(configOption)
                is CameraConfigOption.SoundDetectorEnable -> viewModel.toggleSoundDetectorEnable(configOption)
                is CameraConfigOption.SoundDetectorSensitivity -> openSoundSensitivityDetail(configOption)
                is CameraConfigOption.Microphone -> viewModel.toggleMicrophoneState(configOption)
                is CameraConfigOption.MotionDetectorEnable -> openMotionDetectorDetail()
                // Sensitivity and zones are set on the zone detection screen.
                is CameraConfigOption.MotionDetectorSensitivity,
                is CameraConfigOption.MotionDetectorZones -> Unit
            }
        }
    }

    private fun initializeRecyclerView() {
        binding.recyclerView.run {
            adapter = settingsAdapter
            addItemDecoration(
                DeltaDividerItemDecorator(
                    requireContext(),
                    16.dp
                )
            )
        }
    }

    private fun openTariffInfoDialog(tariff: CameraConfigOption.Tariff) {
        // The dialog shows only the tariff's description text. It is tagged with its class's JVM
        // name in the parent fragment manager.
        CameraTariffDialog(tariff.description).show(
            parentFragmentManager,
            CameraTariffDialog::class.jvmName
        )
    }

    private fun openMotionDetectorDetail() {
        findNavController().navigateSafe(
            CameraSettingFragmentDirections.actionCameraSettingFragmentToCameraZoneDetectionFragment(
                args.cameraId
            )
        )
    }

    /**
     * The dialog starts from the option's current value and allowed range. Its callback passes the
     * original option together with the picked value, so the view model can tell which setting
     * changed.
     */
    private fun openSoundSensitivityDetail(config: CameraConfigOption.SoundDetectorSensitivity) {
        SettingSoundDialog(
            config.value,
            config.range,
            { viewModel.updateSoundSensitivity(config, it) }
        ).show(parentFragmentManager, ConfigPatchKey.SOUND_DETECTOR_SENSITIVITY.key)
    }

    /**
     * This works like the sound sensitivity dialog, with the night vision patch key as the
     * fragment tag.
     */
    private fun openNightVisionMode(nightModeConfig: CameraConfigOption.NightMode) {
        NightVisionStateDialog(
            nightModeConfig.value,
            nightModeConfig.range,
            { viewModel.updateNightMode(nightModeConfig, it) }
        ).show(parentFragmentManager, ConfigPatchKey.NIGHT_VISION_MODE.key)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the whole list via submitList. The observer is bound to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.cameraConfigFields.observe(viewLifecycleOwner) {
            settingsAdapter.submitList(it)
        }
    }
}
