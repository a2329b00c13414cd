/*
 * Drives the camera player screen from PlayerViewModel. The camera list fills a ViewPager2 of
 * player pages. Turning to a page stores its position in the view model and passes a
 * PositionSelectedPlayer state so the matching page can start. Play, snapshot, settings and
 * download act on the camera at viewModel.playerPosition. A push replaces the list with its one
 * camera and sets isOpenFromPush; later list updates are then ignored until onDestroy clears the
 * push. The tariff decides whether the download button opens the period picker or the tariff
 * description.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.data.repositories.StatePlayer
import com.jalbemex.office.databinding.FragmentCameraPlayerBinding
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraTariff
import com.jalbemex.office.domain.model.CameraTariffType
import com.jalbemex.office.domain.model.Cameras
import com.jalbemex.office.domain.model.ExportVideoResult
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.CameraTariffDialog
import com.jalbemex.office.ui.dialogs.VideoDownloadErrorDialog
import com.jalbemex.office.ui.fragments.video.videoPlayer.PlayerViewModel.Companion.POSITION_NOT_SELECT
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerAdapter
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel.PlaybackMode
import com.jalbemex.office.ui.views.icon_snackbar.IconSnackbar
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import kotlin.reflect.jvm.jvmName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Camera player (cameraPlayerFragment): one SelectedPlayerFragment page per selected camera, with
 * play/stop, snapshot, settings and clip download for the camera on screen.
 */
class PlayerFragment :
    BaseFragment<FragmentCameraPlayerBinding, PlayerViewModel>(R.layout.fragment_camera_player) {

    override val binding by viewBinding(FragmentCameraPlayerBinding::bind)
    override val viewModel: PlayerViewModel by viewModel()

    /**
     * Held through autoCleared, so it lives only as long as the view and is created again in each
     * initView.
     */
    private var playerAdapter by autoCleared<SelectedPlayerAdapter>()

    /**
     * Stays null until a tariff arrives; until then, a download press without download permission
     * does nothing.
     */
    private var tariff: CameraTariff? = null

    /**
     * Null while the list is empty or the position lies outside it.
     */
    private val currentCamera: CameraInfo?
        get() = viewModel.camerasList.getOrNull(viewModel.playerPosition)

    override fun FragmentCameraPlayerBinding.initView(view: View, savedInstanceState: Bundle?) {
        visibleBottomNavigation(false)
        deltaToolbar.setOnBackClick { findNavController().popBackStack() }
        deltaToolbar.setOnMenuClick { openCameraSetting() }

        // Pages are child fragments tied to the view lifecycle, so they go away with the view.
        playerAdapter = SelectedPlayerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        playerViewPager.adapter = playerAdapter
        // Fires for swipes and for setCurrentItem, so showCameras selects a camera through this
        // callback too.
        playerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectCamera(position)
            }
        })

        playView.setOnSingleClickListener {
            viewModel.passPlayerState(StatePlayer.Playback(viewModel.playerPosition))
        }
        snapshot.setOnSingleClickListener { takeSnapshot() }
        initializeDownload()
    }

    private fun initializeDownload() = with(binding) {
        // The period picker starts hidden whenever the view is made; the fab then toggles it.
        downloadView.isVisible = false
        downloadFab.setOnSingleClickListener {
            if (viewModel.isDownloadingAllow) {
                downloadView.isVisible = !downloadView.isVisible
            } else {
                // Without an archive in the tariff there is nothing to download: tell what the
                // tariff holds instead.
                tariff?.let { openTariffInfo(it) }
            }
        }
        closeDownloadButton.setOnClickListener { downloadView.isVisible = false }
        downloadVideoButton.setOnSingleClickListener {
            downloadView.isVisible = false
            // The export API counts in whole seconds.
            viewModel.downloadVideo(startPeriodButton.getDateConverted(), endPeriodButton.getDateConverted())
        }
    }

    /**
     * The page on screen is the selected camera; every page hears the new position and only the
     * matching one requests its stream.
     */
    private fun selectCamera(position: Int) {
        // Ignores positions outside camerasList, so the indexing below never runs out of range.
        if (position !in viewModel.camerasList.indices) return
        viewModel.playerPosition = position
        viewModel.savePlayerPosition(position)
        binding.deltaToolbar.setTitleText(viewModel.camerasList[position].name)
        viewModel.passPlayerState(StatePlayer.PositionSelectedPlayer(position))
    }

    private fun showCameras(cameras: Cameras) {
        val list = cameras.cameraList ?: return
        // While a push camera is shown, list updates are dropped so the single-camera pager is
        // kept.
        if (viewModel.isOpenFromPush) return
        // The adapter is rebuilt only when the list differs or the adapter is empty; an equal list
        // keeps the existing pages.
        val isNewList = list != viewModel.camerasList || playerAdapter.itemCount == 0
        viewModel.camerasList = list
        if (isNewList) {
            playerAdapter.initList(list)
            playerAdapter.notifyDataSetChanged()
        }
        // POSITION_NOT_SELECT falls back to the first camera. Example with 3 cameras and position
        // 2: if the pager is on page 0 it moves, and its callback selects camera 2. If the pager
        // is already on 2 but playerPosition is 0, selectCamera is called directly, because
        // setting the current page again reports no selection.
        val position = if (cameras.position == POSITION_NOT_SELECT) 0 else cameras.position
        if (position in list.indices && position != binding.playerViewPager.currentItem) {
            binding.playerViewPager.setCurrentItem(position, false)
        } else if (position in list.indices && viewModel.playerPosition != position) {
            selectCamera(position)
        }
    }

    /**
     * A push opens the player on its one camera; the page plays the archive from the push time.
     */
    private fun showCameraFromPush(camera: CameraInfo) {
        // Set before the list changes, so a cameras update that arrives afterwards cannot replace
        // the push camera.
        viewModel.isOpenFromPush = true
        viewModel.camerasList = listOf(camera)
        playerAdapter.initList(viewModel.camerasList)
        playerAdapter.notifyDataSetChanged()
        // Called directly because the pager may already be on page 0 and would then report
        // nothing.
        selectCamera(0)
    }

    private fun handlePlaybackMode(mode: PlaybackMode) {
        // Any mode but STOP counts as online, which enables the snapshot button; only live mode
        // shows the pause icon.
        viewModel.cameraIsOnline = mode != PlaybackMode.STOP
        binding.playView.setImageResource(
            if (mode == PlaybackMode.MODE_LIVE) android.R.drawable.ic_media_pause
            else android.R.drawable.ic_media_play
        )
        binding.snapshot.isEnabled = viewModel.cameraIsOnline
    }

    private fun handleTariff(tariff: CameraTariff) {
        this.tariff = tariff
        // Only the OBH_ZERO tariff type turns downloading off.
        viewModel.isDownloadingAllow = tariff.navId != CameraTariffType.OBH_ZERO
    }

    private fun takeSnapshot() {
        if (!viewModel.cameraIsOnline || currentCamera == null) return
        viewModel.getCameraSnapshot()
        findNavController().navigateSafe(
            PlayerFragmentDirections.actionCameraPlayerFragmentToCameraSnapshotDialog()
        )
    }

    private fun openCameraSetting() {
        val camera = currentCamera ?: return
        // The whole camera goes to the view model before navigating, while the dialog receives
        // only its id.
        viewModel.passCameraForSetting(camera)
        findNavController().navigateSafe(
            PlayerFragmentDirections.actionCameraPlayerFragmentToCameraSettingDialog(camera.id)
        )
    }

    private fun openTariffInfo(tariff: CameraTariff) {
        CameraTariffDialog(tariff.description).show(
            parentFragmentManager,
            CameraTariffDialog::class.jvmName
        )
    }

    private fun handleDownloadStatus(result: ExportVideoResult) {
        when (result) {
            is ExportVideoResult.Success ->
                IconSnackbar.IconSnackbarBuilder(requireContext(), getString(R.string.video_download_start))
                    .build()
                    .show()

            is ExportVideoResult.Error ->
                VideoDownloadErrorDialog(result.error).show(
                    parentFragmentManager,
                    VideoDownloadErrorDialog::class.jvmName
                )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.cameras.observe(viewLifecycleOwner, ::showCameras)
        // A null value, such as after clearCameraForPush, is skipped.
        viewModel.cameraForPush.observe(viewLifecycleOwner) {
            it?.let { push -> showCameraFromPush(push.cameraInfo) }
        }
        // Only PlaybackState updates these controls; other player states are ignored here.
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            if (state is StatePlayer.PlaybackState) handlePlaybackMode(state.playbackMode)
        }
        viewModel.tariff.nonNullObserve(viewLifecycleOwner, ::handleTariff)
        viewModel.isVideoDownloading.observe(viewLifecycleOwner) {
            binding.downloadFab.setLoadingState(it)
        }
        viewModel.downloadVideoStatus.observe(viewLifecycleOwner, ::handleDownloadStatus)
    }

    /**
     * isChangingConfigurations keeps the push camera through a recreation such as a rotation.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A push camera is shown once; the next opening comes from the camera list again.
        if (viewModel.isOpenFromPush && activity?.isChangingConfigurations != true) viewModel.clearCameraForPush()
    }
}
