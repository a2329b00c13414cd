/*
 * Shows a camera's motion-detection settings: an on/off switch, a read-only zone grid drawn over a
 * camera bitmap, and a sensitivity slider with an apply button. The view model is built from the
 * cameraId navigation argument and publishes LiveData for zones, enabled state, zone loading and
 * sensitivity config. observeViewModel pushes each of these into the views. User actions go back
 * to the view model as calls, or, for the grid, become a navigation to the edit screen. The apply
 * button stays disabled until the slider differs from the last published sensitivity.
 */
package com.jalbemex.office.ui.fragments.video.zoneDetection

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentCameraZoneDetectionBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CameraZoneDetectionFragment :
    BaseFragment<FragmentCameraZoneDetectionBinding, CameraZoneDetectionViewModel>(R.layout.fragment_camera_zone_detection) {

    private val args: CameraZoneDetectionFragmentArgs by navArgs()

    override val binding by viewBinding(FragmentCameraZoneDetectionBinding::bind)

    /**
     * args.cameraId is passed to the view model through Koin parameters when the view model is
     * first created.
     */
    override val viewModel by viewModel<CameraZoneDetectionViewModel> { parametersOf(args.cameraId) }

    override fun FragmentCameraZoneDetectionBinding.initView(view: View, savedInstanceState: Bundle?) {
        initializeSlider()
        initializeSwitch()
        initializeZoneDetection()
        initializeApplyButton()
    }

    private fun initializeSlider() {
        binding.slider.addOnChangeListener { _, value, _ ->
            updateSensitivityText(value.toInt())
            // Example: if the config value is 5, moving the slider to 7 enables apply and moving
            // it back to 5 disables it again. While no config has been published, the comparison
            // is against null, so any value enables the button.
            checkApplyButtonEnable(value.toInt())
        }
    }

    private fun updateSensitivityText(value: Int) {
        binding.sensitivityText.text = getString(R.string.zone_detection_fragment_sensitivity).format(value)
    }

    private fun checkApplyButtonEnable(sliderValue: Int) {
        binding.applyButton.enabled(sliderValue != viewModel.motionSensitivityConfig.value?.value)
    }

    private fun initializeZoneDetection() {
        val zoneDetectionView = binding.cameraZoneDetectionView.apply {
            // The grid is display-only here. Its current values, row and column counts and
            // measured height are handed to the edit screen on click.
            isEditable = false
        }

        zoneDetectionView.setOnClickListener {
            val direction = CameraZoneDetectionFragmentDirections
                .actionCameraZoneDetectionToZoneDetectionEdit(
                    args.cameraId,
                    zoneDetectionView.values,
                    zoneDetectionView.rowCount,
                    zoneDetectionView.columnCount,
                    zoneDetectionView.measuredHeight
                )

            findNavController().navigateSafe(direction)
        }
    }

    private fun initializeSwitch() {
        binding.detectionSwitch.setOnClickListener {
            // The switch's shown state and the detection layout's visibility are set from
            // isMotionDetectorEnable by updateDetectionSwitch.
            viewModel.toggleZoneDetectionEnable()
        }
    }

    private fun initializeApplyButton() {
        binding.applyButton.apply {
            isEnabled = false

            setOnSingleClickListener {
                // Sends the slider's current position. The button's enabled state is recomputed on
                // the next slider change against the config then published.
                viewModel.updateMotionSensitivity(binding.slider.value.toInt())
            }
        }
    }

    private fun updateCameraZoneView(bitmap: Bitmap, configOption: CameraConfigOption.MotionDetectorZones) {
        binding.cameraZoneDetectionView.initializeView(bitmap,
            configOption.value,
            configOption.rowCount,
            configOption.columnCount)
    }

    private fun updateDetectionSwitch(isChecked: Boolean) {
        binding.apply {
            detectionSwitch.isChecked = isChecked
            detectionLayout.isVisible = isChecked
        }
    }

    private fun updateZonesLoading(isLoading: Boolean) {
        binding.apply {
            progressBar.isVisible = isLoading
            cameraZoneDetectionView.isVisible = !isLoading
        }
    }

    private fun updateSensitivityFromConfig(configOption: CameraConfigOption.MotionDetectorSensitivity) {
        binding.slider.apply {
            // Range and step are applied before the value, so the config value is set against the
            // config's own bounds. Setting the value can fire the change listener, which re-checks
            // the apply button against the config.
            valueFrom = configOption.min.toFloat()
            valueTo = configOption.max.toFloat()
            stepSize = configOption.step.toFloat()
            value = configOption.value.toFloat()

            // Also refreshes the label when the value did not change and no listener call
            // happened.
            updateSensitivityText(value.toInt())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission carries a bitmap and a zone config, destructured so the grid is rebuilt
        // from both together.
        viewModel.motionZones.observe(viewLifecycleOwner, { (bitmap, zones) ->
            updateCameraZoneView(bitmap, zones)
        })

        viewModel.isMotionDetectorEnable.observe(viewLifecycleOwner, { isChecked ->
            updateDetectionSwitch(isChecked)
        })

        viewModel.isZonesLoading.observe(viewLifecycleOwner, { isLoading ->
            updateZonesLoading(isLoading)
        })

        // The lambda parameter holds a MotionDetectorSensitivity config; null emissions do not
        // reach it.
        viewModel.motionSensitivityConfig.nonNullObserve(viewLifecycleOwner, { photo ->
            updateSensitivityFromConfig(photo)
        })

    }
}
