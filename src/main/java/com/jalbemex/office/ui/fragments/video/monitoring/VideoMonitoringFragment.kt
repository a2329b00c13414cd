/*
 * Shows the list of monitored cameras and sends taps and push notifications to the camera player
 * or a camera settings dialog. onCreate copies the navigation arguments into the view model and
 * asks it for info on the camera ids passed in. initView then checks for a push action, links the
 * toolbar menu to a web page and builds the list adapter. The view model's LiveData fills the
 * adapter, switches between the progress bar and the list, and opens the player once a push camera
 * has been resolved.
 */
package com.jalbemex.office.ui.fragments.video.monitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentVideoMonitoringBinding
import com.jalbemex.office.databinding.ItemCameraBinding
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.CamerasHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoMonitoringFragment :
    BaseFragment<FragmentVideoMonitoringBinding, VideoMonitoringViewModel>(
        R.layout.fragment_video_monitoring
    ) {
    override val binding: FragmentVideoMonitoringBinding by viewBinding()
    override val viewModel: VideoMonitoringViewModel by viewModel()

    private val args: VideoMonitoringFragmentArgs by navArgs()

    private var cameraAdapter:
            BaseAdapter<CameraInfo, ItemCameraBinding> by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // navArgs throws when the fragment has no arguments bundle, so runCatching lets creation
        // carry on, with viewModel.args left as it was.
        kotlin.runCatching {
            viewModel.args = args
            viewModel.args?.idCameras?.let {
                viewModel.getCamerasInfo(it.toMutableList())
            }
        }
    }

    override fun FragmentVideoMonitoringBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        visibleBottomNavigation(true)
        // Reads viewModel.args rather than args, so it depends on onCreate having set it first;
        // when that failed it gets null and falls back to the raw arguments bundle.
        actionFromPush(viewModel.args)

        deltaToolbar.setOnMenuClick {
            findNavController().navigate(
                VideoMonitoringFragmentDirections.actionVideoMonitoringFragmentToWebViewFragment(
                    "https://www.video-portal.example/smartvideo/",
                    false
                )
            )
        }

        cameraAdapter = BaseAdapter(
            bindingFactory = { inflater: LayoutInflater, parent: ViewGroup ->
                ItemCameraBinding.inflate(inflater, parent, false)
            },
            holderFactory = { CamerasHolder(it) },
            onItemClick = { camera: CameraInfo, position: Int, _: ItemCameraBinding ->
                // CLICK_MENU is passed for the camera's settings action
                if (position == CamerasHolder.CLICK_MENU) {
                    findNavController().navigateSafe(
                        VideoMonitoringFragmentDirections
                            .actionVideoMonitoringFragmentToCameraSettingDialog(camera.id)
                    )
                } else {
                    findNavController().navigate(R.id.cameraPlayerFragment)
                }
                viewModel.passCamera(position, camera)
            }
        )

        cameraList.apply {
            setHasFixedSize(true)
            adapter = cameraAdapter
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.run {
            camerasInfoList.observe(
                viewLifecycleOwner
            ) {
                cameraAdapter.items(it)
            }
            loadingState.observe(
                viewLifecycleOwner
            ) { isLoading ->
                loadState(isLoading)
            }
            cameraForPush.observe(
                viewLifecycleOwner
            ) {
                // Only a non-null push camera opens the player; a null emission changes nothing.
                if (it != null) {
                    findNavController().navigate(R.id.cameraPlayerFragment)
                }
            }
        }
    }

    override fun closeLoader() {
        loadState(false)
    }

    /**
     * Progress bar and list are shown one at a time: while loading only the progress bar shows,
     * otherwise only the list.
     */
    private fun loadState(isLoading: Boolean) {
        binding.progressBar.visibleOrGone(isLoading)
        binding.cameraList.visibleOrGone(!isLoading)
    }

    private fun openCameraFromPush(camera: CameraPushAction) {
        viewModel.getCameraForPush(camera)
    }

    private fun actionFromPush(args: VideoMonitoringFragmentArgs?) {
        // Runs when the args are missing or mark an open from a push.
        if (args == null || args.openFromPush) {
            // If the args exist but hold no camera, this chain yields null, so the elvis falls
            // back to the "camera_push" entry of the raw bundle. A found camera yields Unit and
            // skips that fallback.
            args?.let {
                it.camera?.let { camera ->
                    openCameraFromPush(camera)
                }
            } ?: arguments?.let { bundle ->
                if (bundle.containsKey("camera_push")) {
                    bundle.getParcelable<CameraPushAction>("camera_push")?.let {
                        openCameraFromPush(it)
                    }
                }
            }
        }
    }
}
