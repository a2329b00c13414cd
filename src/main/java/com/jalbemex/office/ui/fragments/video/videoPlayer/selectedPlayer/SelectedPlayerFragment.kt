/*
 * Runs one camera page of a paged video player. It takes its camera from the shared list by the
 * position argument, builds the SDK video player and the archive timeline, and switches between
 * live streaming, archive playback and stop. View-model LiveData drives the flow: player data
 * reaches startPlaying, and switchMode or startArchiveRecord end in startVideo, which loads a live
 * URL at once or requests an archive URL asynchronously. The mode, time counters and delay figures
 * live in the view model, so player callbacks, the timeline and the main-thread time tracker all
 * read the same values. initPlayer must run before startVideo can play anything, and stopPlaying
 * and onDestroyView cancel the tracker that onBuffering posts.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.VideoUrl
import com.zentarix.sdk.network.networkcall.NetworkCallState
import com.zentarix.sdk.network.networkcall.adopt
import com.zentarix.sdk.player.IVideoPlayer
import com.zentarix.sdk.player.vlc.ZentarixVlcPlayerSdk
import com.zentarix.sdk.ui.timeline.Timeline
import com.zentarix.sdk.ui.timeline.TimelineDelegate
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.ICallable
import com.jalbemex.office.R
import com.jalbemex.office.data.repositories.StatePlayer
import com.jalbemex.office.databinding.ItemPlayerBinding
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.dialogs.calendar.CalendarArchiveDialog
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel.PlaybackMode
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel.StateTimeline
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.logE
import com.jalbemex.office.utils.extensions.navigationBarHeight
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.screenSize
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.withArguments
import com.jalbemex.office.utils.extensions.dayWithoutZero
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getFormatDate

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Date
import java.util.Locale

import kotlin.math.min

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Проигрыватель принимает список существующих камер
 */


class SelectedPlayerFragment :
    BaseFragment<ItemPlayerBinding, SelectedPlayerViewModel>(R.layout.item_player),
    IVideoPlayer.IPlayerCompleteListener,
    IVideoPlayer.IArchivePositionListener,
    IVideoPlayer.IBufferingListener {


    override val binding: ItemPlayerBinding by viewBinding(ItemPlayerBinding::bind)
    override val viewModel: SelectedPlayerViewModel by viewModel()


    /**
     * Main-looper handler that reschedules timeTracker. stopPlaying and onDestroyView clear every
     * callback on it.
     */
    private val timeUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Self-rescheduling task, first posted by onBuffering once buffering ends. Each run may reload
     * a drifting live stream and moves the timeline slider to the current playback time.
     */
    private val timeTracker = object : Runnable {

        // Tracker period, in milliseconds.
        private val BASIC_UPD_INTERVAL = 500
        // How far, in milliseconds, the live delay may grow beyond the delay measured on the first
        // check.
        private val MAX_DELAY_DRIFT = 6000
        // Absolute live delay limit in milliseconds, checked whatever the first delay was.
        private val MAX_DELAY = 18000
        // Minimum gap between two drift reloads, so a stream that stays behind is reloaded at most
        // once per 25 s.
        private val DRIFT_RELOAD_MIN_INTERVAL = 25000
        // Sentinel used when there is no player, so the slider update below is skipped.
        private val INVALID_TIME_PLAYED = Long.MIN_VALUE

        // Returns false when the live stream lags too far behind the wall clock. The first call
        // after a load, while playbackDelay is 0, stores the starting lag as the baseline.
        // Example: 10000 ms elapsed and 9000 ms played stores 1000. Later, 20000 elapsed and 12000
        // played gives 8000, which is more than 1000 + 6000, so it reports drift.
        private fun checkClockDrift(played: Long): Boolean {
            // Wall-clock time since startVideo reset playbackStartTime.
            val deltaClock = System.currentTimeMillis() - viewModel.playbackStartTime
            if (viewModel.playbackDelay == 0L) {
                // startVideo and the archive callback reset playbackDelay to 0, so the baseline is
                // measured again after each load.
                viewModel.playbackDelay = deltaClock - played
            } else {
                val delay: Long = deltaClock - played
                if (delay > viewModel.playbackDelay + MAX_DELAY_DRIFT || delay > MAX_DELAY) {
                    return false
                }
            }
            return true
        }

        override fun run() {
            // check clock drift for live
            val played = viewModel.videoPlayer?.position ?: INVALID_TIME_PLAYED
            // Drift only matters in live mode. Archive playback is never reloaded here.
            if (PlaybackMode.MODE_LIVE == viewModel.playbackMode && !checkClockDrift(played)) {
                val now = System.currentTimeMillis()
                // Throttle: a drift reload happens only if more than 25000 ms have passed since
                // the previous one.
                if (now - viewModel.lastDriftReloadTimestamp > DRIFT_RELOAD_MIN_INTERVAL) {
                    viewModel.lastDriftReloadTimestamp = now
                    // Returns without rescheduling. The reload resets the counters, and the
                    // tracker is posted again by onBuffering when the new stream stops buffering.
                    startVideo() // reload video
                    return
                }
            }

            // update time on scale
            if (INVALID_TIME_PLAYED != played && this@SelectedPlayerFragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Example: baseTime 1,000,000 with 5000 played and nothing from earlier fragments
                // gives 1,005,000.
                viewModel.currentTime =
                    (viewModel.baseTime + played - viewModel.playedInPreviousFragments)
                binding.timeline.updateSliderTimestamp(viewModel.currentTime)
            }
            // schedule next update
            timeUpdateHandler.postDelayed(this, BASIC_UPD_INTERVAL.toLong())
        }
    }



    private val positionNewScreen: Int
        get() = requireArguments().getInt(KEY_POSITION)


    /**
     * Builds the timeline with whatever server id and camera number the view model already holds.
     * startPlaying builds it again once the player data arrives.
     */
    override fun ItemPlayerBinding.initView(view: View, savedInstanceState: Bundle?) {
        initTimeline(viewModel.cameraServerId, viewModel.cameraNumber)
        initPlayer()
        // Allows rotation while the player is shown. onDestroyView locks it again.
        activityControl.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        visibleElements(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        // The fullscreen button forces the opposite orientation and resizes the layout before the
        // configuration change arrives.
        vlcPlayer.setOnFullScreenClickListener {
            val orientation = resources.configuration.orientation
            // Resets the player aspect ratio before switching orientation.
            vlcPlayer.changeRatio(0)
            activityControl.changeOrientation(
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        visibleElements(true)
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    else -> {
                        visibleElements(false)
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
            )
        }
        // Forwards raw touch actions to the shared player state. Returning false leaves the
        // timeline to handle the gesture itself.
        timeline.setOnTouchListener { _, event ->
            viewModel.passPlayerState(StatePlayer.TouchEvent(event.action))
            false
        }


        // Opens the archive calendar for this page's camera id.
        dateView.setOnSingleClickListener {
            CalendarArchiveDialog.newInstance(viewModel.cameraIdDelta)
                .show(parentFragmentManager, null)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Picks this page's camera from the list by the position argument. An out-of-range
        // position leaves currentCamera null and cameraIdDelta 0, and the player view is not given
        // camera info.
        viewModel.camerasInfoList.observe(viewLifecycleOwner) {
            viewModel.listCameras = it ?: emptyList()
            val camera = viewModel.listCameras.getOrNull(positionNewScreen)
            viewModel.currentCamera = camera
            viewModel.cameraIdDelta = camera?.id.orZero()
            camera?.let { initView(it) }
        }
        // A push opens a one-camera list and starts archive playback at the pushed time.
        viewModel.cameraForPush.observe(viewLifecycleOwner) {
            it?.let { it ->
                viewModel.listCameras = listOf(it.cameraInfo)
                val camera = viewModel.listCameras.getOrNull(0)
                viewModel.currentCamera = camera
                viewModel.cameraIdDelta = camera?.id.orZero()
                initView(it.cameraInfo)
                val time = it.cameraPushAction.time
                // Passes the same time as both the selected date and the first record time.
                // startArchiveRecord then resets the counters to it and starts the video.
                playFromArchive(time, time)
                startArchiveRecord(time)
            }

        }
        // Player data for the selected camera: toggles playing and then starts the stream. The
        // post runs both on the main thread after the current dispatch has finished.
        viewModel.initPlayer.observe(viewLifecycleOwner) { data ->
            data?.let {
                Handler(Looper.getMainLooper()).post {
                    changeStatePlaying()
                    startPlaying(it)
                }
            }
        }
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is StatePlayer.PositionSelectedPlayer -> {
                    // The shared state tells every page which position is now selected. Only the
                    // page whose camera matches requests player data.
                    viewModel.selectedCamera = viewModel.listCameras.getOrNull(state.position)
                    if (isSelectedCamera()) {
                        viewModel.getPlayerData(viewModel.selectedCamera?.id.orZero())
                    }
                    // If this page is not the selected one, or its camera is offline, it shows
                    // today's date and reports STOP.
                    if (!checkingCurrentCameraIsOnline()) {
                        if (!checkingCurrentCameraIsOnline()) {
                            updateTimelineDate(System.currentTimeMillis())
                            switchMode(PlaybackMode.STOP)
                            viewModel.passPlayerState(StatePlayer.PlaybackState(PlaybackMode.STOP))
                        }
                    }
                }

                is StatePlayer.Playback -> {
                    // Play/stop toggle, honoured only by the page whose online camera is selected.
                    // Live switches to STOP and stops playback; any other mode resets the slider
                    // to now and goes live.
                    if (checkingCurrentCameraIsOnline()) {
                        when (viewModel.playbackMode == PlaybackMode.MODE_LIVE) {
                            true -> {
                                switchMode(PlaybackMode.STOP)
                                stopPlaying()
                            }

                            false -> {
                                binding.timeline.onStart(System.currentTimeMillis())
                                switchMode(PlaybackMode.MODE_LIVE)
                                // Clearing the archive time makes the next startPlaying treat the
                                // stream as live.
                                viewModel.selectedArchiveTime = SelectedPlayerViewModel.DATE_NOT_SELECTED
                                binding.vlcPlayer.start()
                            }
                        }
                    }
                }

                is StatePlayer.PlaybackState -> {

                }

                is StatePlayer.TouchEvent -> {

                }
            }
        }
        viewModel.stateTimeline.observe(
            viewLifecycleOwner
        ) { state ->
            requireActivity().runOnUiThread {
                when (state) {
                    StateTimeline.STATE_TMLN_PROGRESS -> binding.progBarTimeLine.visibleOrGone(true)
                    StateTimeline.STATE_TMLN_ERR -> binding.progBarTimeLine.visibleOrGone(false)
                    StateTimeline.STATE_TMLN_EMPTY -> binding.progBarTimeLine.visibleOrGone(false)
                    StateTimeline.STATE_TMLN_READY -> binding.progBarTimeLine.visibleOrGone(false)
                }
            }
        }
        // The player's loading indicator follows the view model's loading flag.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.vlcPlayer.showLoading(it)
        }
        // A day chosen in the calendar starts archive playback from that day's first record. If
        // there is no record list, it starts from 0.
        viewModel.archiveSelectedDay.observe(viewLifecycleOwner) {
            if (it != null && isSelectedCamera()) {
                val startTime = it.archiveList?.firstOrNull()?.startTime.orZero()
                playFromArchive(it.selectedDay, startTime)
                startArchiveRecord(startTime)
            }
        }
    }




    /**
     * Layout is only adjusted while resumed. Zoom and pan are reset before the player is resized.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isResumed) {
            binding.vlcPlayer.returnScaleAndPosition()
            visibleElements(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        }
        super.onConfigurationChanged(newConfig)
    }



    /**
     * True only when a camera is selected, it is online, and it is this page's camera.
     */
    private fun checkingCurrentCameraIsOnline() = viewModel.selectedCamera != null
            && viewModel.selectedCamera?.online.orFalse()
            && viewModel.selectedCamera?.id == viewModel.currentCamera?.id
    /**
     * Also true when both ids are null, for example before the lists load.
     */
    private fun isSelectedCamera() =
        viewModel.selectedCamera?.id == viewModel.currentCamera?.id

    private fun initView(cameraInfo: CameraInfo) {
        binding.vlcPlayer.setCameraInfo(cameraInfo)
    }

    /**
     * Creates the SDK player on the view's surface and registers this fragment for completion,
     * archive position and buffering callbacks. An IllegalStateException makes the view model
     * initialise the SDK and then retry. Any other Throwable is caught and ignored, and
     * videoPlayer stays unset, so startVideo does nothing.
     */
    private fun initPlayer() {
        try {
            viewModel.videoPlayer = ZentarixVlcPlayerSdk
                .getFactory()
                .create(
                    activity as Context,
                    binding.vlcPlayer.getPlayer
                ).apply {
                    setCompleteListener(this@SelectedPlayerFragment)
                    setArchivePositionListener(this@SelectedPlayerFragment)
                    setBufferingListener(this@SelectedPlayerFragment)
                }
        } catch (e: Throwable) {
            when (e) {
                is IllegalStateException -> viewModel.initSdk {
                    initPlayer()
                }
            }
        }
    }

    /**
     * Stores the session data, then starts live mode when no archive time is selected, or else
     * starts archive mode at selectedArchiveTime.
     */
    private fun startPlaying(cameraPlayer: CameraPlayer) {
        viewModel.accessToken = cameraPlayer.accessToken
        viewModel.cameraPlayerId = cameraPlayer.id
        // The player id has the form server:number. For example, "s1:7" gives server "s1" and
        // camera 7. Without a colon, the whole id becomes the server and the number falls back to
        // "0". A non-numeric suffix gives null before orZero.
        viewModel.cameraServerId = cameraPlayer.id.substringBefore(":")
        viewModel.cameraNumber = cameraPlayer.id.substringAfter(":", "0").toIntOrNull().orZero()

        initTimeline(viewModel.cameraServerId, viewModel.cameraNumber)
        val isLive = viewModel.selectedArchiveTime == SelectedPlayerViewModel.DATE_NOT_SELECTED

        val liveValue = if (isLive) {
            switchMode(PlaybackMode.MODE_LIVE)
            System.currentTimeMillis()
        } else {
            switchMode(PlaybackMode.MODE_ARCHIVE)
            // Only the date is cleared. selectedArchiveTime is still read below.
            viewModel.selectedArchiveDate = SelectedPlayerViewModel.DATE_NOT_SELECTED
            viewModel.selectedArchiveTime
        }
        updateTimelineDate(liveValue)
        binding.timeline.onStart(liveValue)
        binding.vlcPlayer.start()
        // For archive playback, startArchiveRecord resets the counters to the selected time and
        // loads that stream.
        if (!isLive) {
            startArchiveRecord(viewModel.selectedArchiveTime)
        }
    }

    /**
     * runCatching swallows failures, for example when the binding is no longer available after the
     * view is gone.
     */
    fun setTimelineHighlight(from: Long, to: Long) = runCatching {
        binding.timeline.setHighlight(from, to)
    }

    fun clearTimeLineHighlight() = runCatching {
        binding.timeline.clearHighlight()
    }

    /**
     * The timeline loads archive records through the SDK gateway, using the server id and camera
     * number. Its callbacks go to timeLineDelegate.
     */
    private fun initializeTimeLine(cameraServerId: String?, cameraNumber: Int) {
        val gateway = viewModel.zentarixSdk.uiGateway
        binding.timeline.init(
            gateway,
            RECORD_TIME_LONG,
            // The server id is known once the player data has arrived; until then it is empty.
            cameraServerId.orEmpty(),
            cameraNumber,
            timeLineDelegate
        )
    }

    private fun customizeTimeLine() {
        val sliderColorId = requireContext().getColorCompat(R.color.redButtonColor)
        val scaleTextColorId = requireContext().getColorCompat(R.color.timeline_scaletime)
        val dateBackgroundColorId =
            requireContext().getColorCompat(R.color.backgroundColorsSecondaryLight)
        val dateTextColorId = requireContext().getColorCompat(R.color.textColorSecondaryLight)
        val scaleColor = requireContext().getColorCompat(R.color.timeline_scale)
        val highlightColor = requireContext().getColorCompat(R.color.timeline_highlight)

        with(binding.timeline) {
            setIsDrawingDate(true)
            setDateBackgroundColor(dateBackgroundColorId)
            setDateTextColor(dateTextColorId)
            setSliderColor(sliderColorId)
            setScaleTextColor(scaleTextColorId)
            setScaleColor(scaleColor)
            setHighlightColor(highlightColor)
        }
    }

    private fun initTimeline(cameraServerId: String?, cameraNumber: Int) {
        initializeTimeLine(cameraServerId, cameraNumber)
        customizeTimeLine()
    }

    /**
     * Points the counters and the timeline at the archive time and reloads the records around it.
     * Coming from live, switchMode calls startVideo. In any other mode, startVideo is called
     * directly, so exactly one load happens.
     */
    private fun startArchiveRecord(archiveTimeMillis: Long) {
        resetTimeCounters(archiveTimeMillis)
        binding.timeline.onStart(archiveTimeMillis)
        binding.timeline.updateArchiveRecords(archiveTimeMillis)
        if (viewModel.playbackMode == PlaybackMode.MODE_LIVE) {
            switchMode(PlaybackMode.MODE_ARCHIVE)
        } else {
            startVideo()
        }
    }

    /**
     * Turns timeline events into date updates, archive jumps and loading states. Events it does
     * not use are left empty.
     */
    private val timeLineDelegate: TimelineDelegate = object : TimelineDelegate {
        override fun onScaleChanged(value: Double, byUser: Boolean) {

        }

        override fun onDateChanged(newMark: Long) {
            updateTimelineDate(newMark)
        }

        override fun onArchiveRecordSelected(
            callable: IArchiveRecord?, index: Int, timestamp: Long, byUser: Boolean
        ) {
            // A tap or drag onto a record starts archive playback at the chosen timestamp.
            startArchiveRecord(timestamp)
            viewModel.selectedArchiveDate = SelectedPlayerViewModel.DATE_NOT_SELECTED
        }

        override fun onArchiveRecordsLoadingError(
            update: Boolean, error: ICallable.ICallError?
        ) {
            viewModel.changeStateTimeline(StateTimeline.STATE_TMLN_ERR)

        }

        override fun onArchiveRecordNotFound(timestamp: Long) {

        }

        // Both outcomes hide the progress bar. The distinct states let observers tell an empty
        // archive from a loaded one.
        override fun onArchiveRecordsLoadingFinish(update: Boolean, hasRecords: Boolean) {
            viewModel.changeStateTimeline(
                if (hasRecords) {
                    StateTimeline.STATE_TMLN_READY
                } else StateTimeline.STATE_TMLN_EMPTY
            )

        }

        // Only the first load shows progress. Periodic updates (update = true) set the error
        // state, which keeps the bar hidden.
        override fun onArchiveRecordsLoadingStart(update: Boolean) {
            viewModel.changeStateTimeline(
                if (update) {
                    StateTimeline.STATE_TMLN_ERR
                } else {
                    StateTimeline.STATE_TMLN_PROGRESS
                }
            )
        }

        override fun onSliderDraw(sliderPosPx: Int) {

        }

        override fun onDateClicked() {

        }

        override fun onDayChanged(direction: Int) {

        }
    }

    /**
     * Chooses the date label and the record refresh interval by comparing formatted strings with
     * the current date. A day matching today refreshes every 60000 ms and gets the today prefix.
     * Other days refresh every 500 ms. A day in the current year is shown without the year; any
     * other day includes the year.
     */
    private fun updateTimelineDate(date: Long) {
        val dateSearch = Date().formatString(DateFormat.YEAR)
        val dateSearchCandidate = date.getFormatDate(DateFormat.YEAR)
        val dateToday = Date().formatString(DateFormat.PLAYER_WITH_YEAR)
        val dateTodayCandidate = date.getFormatDate(DateFormat.PLAYER_WITH_YEAR)
        val dateWithoutYearCandidate = date.getFormatDate(DateFormat.PLAYER_WITHOUT_YEAR)
        val interval = when (dateToday == dateTodayCandidate) {
            true -> RECORD_TIME_LONG
            else -> RECORD_TIME_SHORT
        }
        binding.timeline.setArchiveRecordsUpdateInterval(interval)
        binding.dateView.text = when {
            dateToday == dateTodayCandidate -> "Сегодня, ${dateWithoutYearCandidate.dayWithoutZero()}"
            dateSearch == dateSearchCandidate -> dateWithoutYearCandidate.dayWithoutZero()
            else -> dateTodayCandidate.dayWithoutZero()
        }
    }


    /**
     * Going live first moves the date label to now. The mode is stored before startVideo reads it.
     * The state sent to other observers is STOP unless this page's camera is online.
     */
    private fun switchMode(mode: PlaybackMode) {
        if (mode == PlaybackMode.MODE_LIVE) {
            updateTimelineDate(System.currentTimeMillis())
        }
        viewModel.playbackMode = mode
        startVideo()
        viewModel.passPlayerState(
            StatePlayer.PlaybackState(
                if (checkingCurrentCameraIsOnline()) viewModel.playbackMode else PlaybackMode.STOP
            )
        )


    }

    /**
     * Restores playback on start from the stored archive date.
     */
    private fun updatePlayMode() {
        when {
            //if no archive date is set
            -1L == viewModel.currentDateTimeMillis -> {
                binding.timeline.onStart(System.currentTimeMillis())
                switchMode(PlaybackMode.MODE_LIVE)
                binding.vlcPlayer.start()

            }
            //if selected date is equals with archive search date date
            viewModel.selectedArchiveDate == viewModel.currentDateTimeMillis -> {
                binding.timeline.onStart(viewModel.currentDateTimeMillis)
                binding.timeline.updateSliderTimestamp(viewModel.selectedArchiveTime)
                resetTimelineZoom()
                switchMode(PlaybackMode.MODE_ARCHIVE)
                binding.vlcPlayer.start()
                viewModel.videoPlayer?.stop()
                binding.vlcPlayer.showLoading(true)
            }
            //day archive search date changed and current date not null
            else -> {
                // Any other case restarts in the current mode.
                switchMode(viewModel.playbackMode)
                binding.vlcPlayer.start()
                binding.vlcPlayer.showLoading(true)
            }
        }
        // Reports the actual mode, even when the camera is offline.
        viewModel.passPlayerState(StatePlayer.PlaybackState(viewModel.playbackMode))
    }

    /**
     * Calls the timeline's non-public reset method through reflection
     */
    private fun resetTimelineZoom() {
        var reset: Method? = null
        try {
            reset = Timeline::class.java.getDeclaredMethod("reset")
            reset.isAccessible = true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        //fail in all cases don't blow whole app
        if (reset != null) try {
            reset.invoke(binding.timeline)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts as a toggle. Live playback that is running is stopped. Otherwise, the timeline and date
     * are moved to now and playback goes live.
     */
    private fun changeStatePlaying() {
        viewModel.selectedArchiveDate = SelectedPlayerViewModel.DATE_NOT_SELECTED
        val isPlaying = PlaybackMode.MODE_LIVE == viewModel.playbackMode && viewModel.isPlaying
        if (isPlaying) {
            stopPlaying()
        } else {
            val nowTimeMillis = System.currentTimeMillis()
            binding.timeline.onStart(nowTimeMillis)
            updateTimelineDate(nowTimeMillis)
            switchMode(PlaybackMode.MODE_LIVE)
        }
    }

    /**
     * Only stores the archive target and updates the label. The caller must then start playback,
     * as startArchiveRecord does.
     */
    private fun playFromArchive(selectedDate: Long, firstRecordDate: Long) {

        viewModel.currentDateTimeMillis = selectedDate
        viewModel.selectedArchiveDate = selectedDate
        viewModel.selectedArchiveTime = firstRecordDate
        updateTimelineDate(selectedDate)
    }

    /**
     * Does nothing until initPlayer has created the player. Counters restart at now for live, or
     * at currentTime otherwise.
     */
    private fun startVideo() {
        if (viewModel.videoPlayer == null) {
            return
        }
        viewModel.isPlaying = true
        resetTimeCounters(if (PlaybackMode.MODE_LIVE == viewModel.playbackMode) System.currentTimeMillis() else viewModel.currentTime)

        when (viewModel.playbackMode) {
            PlaybackMode.MODE_LIVE -> {
                // The live URL is built from the server id, the camera number and the access
                // token, formatted with Locale.US so the %d camera number uses plain digits.
                val url = String.format(
                    Locale.US,
                    "https://streaming.zentarix.com/flv/live?server=%s&camera=%d&sessionId=%s&q=1&vcodec=flv&vcodec=h264&vcodec=h265&acodec=mp3&acodec=aac&acodec=pcmu&acodec=pcma",
                    viewModel.cameraServerId,
                    viewModel.cameraNumber,
                    viewModel.accessToken
                )
                // Resetting these makes checkClockDrift take a new baseline and makes the next
                // buffering callback count as a state change.
                viewModel.playbackDelay = 0L
                viewModel.playbackStartTime = System.currentTimeMillis()
                viewModel.isBuffering = false
                viewModel.oldBufferingProgress = Float.MIN_VALUE

                logE("LIVE: server=${viewModel.cameraServerId}, camera=${viewModel.cameraNumber}")
                viewModel.videoPlayer?.load(url)

            }

            PlaybackMode.MODE_ARCHIVE -> {
                // from is baseTime divided by 1000, and to adds 3600 to it, since min(1, 32) is 1.
                val from: Long = viewModel.baseTime / 1000
                val to = from + min(1, 32) * 3600
                // Only a successful response loads the returned URL. Other call states are logged
                // and ignored, so the player keeps what it had.
                val onArchiveUrl: (NetworkCallState<VideoUrl>) -> Unit = { state ->
                    logE("ARCHIVE: NetworkCallState =${state.status.name}")
                    when (state) {
                        is NetworkCallState.Succeeded<VideoUrl> -> {
                            logE("ARCHIVE: url=${state.value.url}")
                            viewModel.playbackDelay = 0L
                            viewModel.playbackStartTime = System.currentTimeMillis()
                            viewModel.isBuffering = false
                            viewModel.oldBufferingProgress = Float.MIN_VALUE
                            viewModel.videoPlayer?.load(state.value.url)
                        }

                        else -> {}
                    }
                }
                // Asynchronous request. If the network SDK or its service is null, the safe calls
                // skip it and nothing is loaded.
                viewModel.zentarixSdk.zentarixNetworkSdk?.api5Service?.enqueueArchiveStreamUrl(
                    onArchiveUrl.adopt(),
                    viewModel.cameraPlayerId.orEmpty(),
                    Date(from),
                    Date(to),
                    1,
                    ImageQuality.MEDIUM,
                    VIDEO_CODECS,
                    AUDIO_CODECS
                )
            }

            // STOP only updates isPlaying and the counters above. Stopping the stream is left to
            // stopPlaying.
            PlaybackMode.STOP -> {

            }
        }

    }


    /**
     * Cancels the tracker and every pending post, stops both the view and the player, and pauses
     * the timeline's record updates.
     */
    private fun stopPlaying() {

        timeUpdateHandler.removeCallbacksAndMessages(null)
        binding.vlcPlayer.stop()
        viewModel.videoPlayer?.stop()
        binding.timeline.onPause()

    }

    /**
     * Starts a new playback segment: the base and current time move to toTime, and the accumulated
     * fragment time is cleared.
     */
    private fun resetTimeCounters(toTime: Long) {
        setTimeCounters(toTime, 0L)
        viewModel.fragmentDuration = 0L
    }

    private fun setTimeCounters(timeMillis: Long, previousFragments: Long) {
        viewModel.currentTime = timeMillis
        viewModel.baseTime = timeMillis
        viewModel.playedInPreviousFragments = previousFragments
    }


    /**
     * Player callbacks may arrive off the main thread. When a stream ends, loading is hidden and,
     * because isPlaying is now false, changeStatePlaying restarts live playback.
     */
    override fun onPlayerComplete(videoPlayer: IVideoPlayer) {
        activity?.runOnUiThread {
            binding.vlcPlayer.showLoading(false)
            viewModel.isPlaying = false
            changeStatePlaying()
        }
    }

    /**
     * For archive streams, the reported position becomes the new base and current time. The
     * previous fragment's duration is added to playedInPreviousFragments, and this fragment's
     * duration is stored for the next call. Example: durations 60000 then 60000 leave 120000 after
     * the third callback.
     */
    override fun onArchivePosition(
        videoplayer: IVideoPlayer, position: Long, duration: Long, speed: Float
    ) {
        val previousFragmentDuration = viewModel.fragmentDuration
        setTimeCounters(position, viewModel.playedInPreviousFragments + previousFragmentDuration)
        binding.timeline.updateSliderTimestamp(viewModel.currentTime)
        viewModel.fragmentDuration = duration
    }

    override fun onBuffering(videoPlayer: IVideoPlayer, progress: Float) {
        // Progress below 1.0 means buffering. Only a change between buffering and not buffering
        // does anything.
        val isBuffering = progress < 1.0f
        if (isBuffering != viewModel.isBuffering) { // update only on state changed
            if (!isBuffering) { // run time tracker on start playing
                // Removing before posting keeps a single tracker loop running when buffering ends
                // more than once.
                timeUpdateHandler.removeCallbacks(timeTracker)
                timeUpdateHandler.post(timeTracker)
            }
            viewModel.isBuffering = isBuffering
        } else if (progress != viewModel.oldBufferingProgress) {
            viewModel.oldBufferingProgress = progress
        }
    }

    override fun onStart() {
        super.onStart()
        // Only this page's online camera restarts playback. The view is stopped first so
        // updatePlayMode starts cleanly.
        if (checkingCurrentCameraIsOnline()) {
            binding.vlcPlayer.stop()
            updatePlayMode()
        }

    }

    override fun onResume() {
        super.onResume()
        binding.timeline.onResume()

    }

    override fun onPause() {
        super.onPause()
        // For an online camera, the archive time is cleared so the next startPlaying goes live.
        if (viewModel.selectedCamera?.online.orFalse()) {
            viewModel.selectedArchiveTime = SelectedPlayerViewModel.DATE_NOT_SELECTED
        }

        stopPlaying()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearTimeLineHighlight()
        // Sets portrait first and then locks, so the host is left locked in portrait.
        activityControl.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        activityControl.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
        // The player is disposed here, while the view model keeps the reference. initPlayer
        // replaces it when the view is built again.
        viewModel.videoPlayer?.dispose()
        binding.timeline.stopArchiveRecordsUpdates()
        timeUpdateHandler.removeCallbacksAndMessages(null)
    }

    override fun closeLoader() {
        binding.vlcPlayer.showLoading(false)
    }

    // Shows or hides the controls and resizes the player for portrait and landscape orientation
    private fun visibleElements(isPortraitMode: Boolean) {
        with(binding) {
            val widthPlayer = resources.displayMetrics.widthPixels
            val heightPlayer = resources.displayMetrics.heightPixels
            vlcPlayer.apply {
                val layoutParams = this.layoutParams
                dateView.isVisible = isPortraitMode
                controlLayout.isVisible = isPortraitMode
                if (isPortraitMode) {
                    layoutParams.height =
                        requireContext().resources.getDimensionPixelSize(R.dimen.layout_player_height)
                    binding.vlcPlayer.setFullscreenIcon(R.drawable.ic_open_fullscreen)
                    val portraitHeight = 240.getDp()
                    this.setSize(
                        width = widthPlayer,
                        height = portraitHeight,
                        maxWidth = widthPlayer,
                        maxHeight = portraitHeight
                    )
                    this.layoutParams.let {
                        it.height = portraitHeight
                        this.layoutParams = it
                    }
                } else {
                    // On API 30 and above, the full height adds the navigation bar height to the
                    // screen size. Older versions use the display metrics height.
                    val canUseFullHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.vlcPlayer.setFullscreenIcon(R.drawable.ic_close_fullscreen)
                    val fullHeight =
                        if (canUseFullHeight) requireContext().screenSize.y + requireContext().navigationBarHeight
                        else
                            heightPlayer

                    this.setSize(
                        width = widthPlayer,
                        height = fullHeight,
                        maxWidth = widthPlayer,
                        maxHeight = fullHeight
                    )
                    this.layoutParams.let {
                        it.height = fullHeight
                        this.layoutParams = it
                    }
                }
            }
        }

    }


    companion object {

        /**
         * Codec lists sent with each archive URL request.
         */
        private const val AUDIO_CODECS = "pcmu,pcma,aac,mp3"
        private const val VIDEO_CODECS = "h265,h264,flv"
        /**
         * Argument key read by positionNewScreen. requireArguments throws when the fragment was
         * not made by newInstance.
         */
        private const val KEY_POSITION = "keyPosition"

        // 1 min 60 * 1000 miliseconds
        private const val RECORD_TIME_LONG = 60000L

        // 0.5 sec
        private const val RECORD_TIME_SHORT = 500L

        /**
         * Each page is created with its index in the shared camera list.
         */
        fun newInstance(position: Int) =
            SelectedPlayerFragment().withArguments {
                putInt(KEY_POSITION, position)
            }
    }
}
