package com.jalbemex.office.ui.fragments.video.zoneDetectionEdit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentCameraZoneDetectionBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Editor of the motion detection zones: the same screen as the zone detection one, with the grid
 * editable and the detection switch and sensitivity hidden.
 */
class CameraZoneDetectionEditFragment :
    BaseFragment<FragmentCameraZoneDetectionBinding, CameraZoneDetectionEditViewModel>(R.layout.fragment_camera_zone_detection) {

    private val args: CameraZoneDetectionEditFragmentArgs by navArgs()

    override val binding by viewBinding(FragmentCameraZoneDetectionBinding::bind)

    override val viewModel by viewModel<CameraZoneDetectionEditViewModel> { parametersOf(args.cameraId) }

    override fun FragmentCameraZoneDetectionBinding.initView(view: View, savedInstanceState: Bundle?) {
        deltaToolbar.setOnBackClick { findNavController().popBackStack() }
        detectionSwitch.isVisible = false
        detectionLayout.isVisible = false
        // Keeps the height the preview had, so the screen does not jump while the snapshot loads.
        cameraZoneLayout.updateLayoutParams { height = args.measureGridHeight }
        applyButton.setOnSingleClickListener {
            viewModel.updateZone(cameraZoneDetectionView.updatedValues.ifBlank { args.defaultValue })
        }
    }

    /**
     * The grid starts from the zones the preview showed; edits are kept by the view itself.
     */
    private fun showSnapshot(bitmap: Bitmap?) {
        bitmap ?: return
        binding.cameraZoneLayout.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        with(binding.cameraZoneDetectionView) {
            if (isGridInitialize) {
                updateImage(bitmap)
            } else {
                initializeView(bitmap, args.defaultValue, args.rowCount, args.columnCount)
                isEditable = true
            }
        }
    }

    private fun updateSnapshotLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        binding.cameraZoneDetectionView.isVisible = !isLoading
        binding.applyButton.isEnabled = !isLoading
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.snapshot.observe(viewLifecycleOwner, ::showSnapshot)
        viewModel.isSnapshotLoading.observe(viewLifecycleOwner, ::updateSnapshotLoading)
        viewModel.isZoneSuccessChange.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
