/*
 * Keeps the state of a single-camera player screen and loads what the player needs. getPlayerData
 * fetches the camera's player data, sets an access token on the network SDK and requests the
 * camera list to apply rotation. It then publishes the player through initPlayer, while
 * loadingState is set around the work. Several streams are handed straight through from the
 * repository. Many public mutable fields hold live and archive playback details for callers to
 * read and write.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.v5.Camera
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.player.IVideoPlayer
import com.jalbemex.office.data.repositories.StatePlayer
import com.jalbemex.office.domain.model.CameraFromPush
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.domain.model.PairArchiveSelectedDay
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.ConfigPatchKey
import com.jalbemex.office.utils.ZentarixSdk
import com.jalbemex.office.utils.errors.ErrorState

import kotlinx.coroutines.Job

class SelectedPlayerViewModel(private val repository: CameraRepository) : BaseViewModel() {

    /**
     * Set by getPlayerData. The camera-list callback reads it later to pick the matching camera,
     * and it is null before the first load.
     */
    private var cameraPlayer: CameraPlayer? = null

    val initPlayer: LiveData<CameraPlayer>
        get() = _initPlayer

    val loadingState: LiveData<Boolean>
        get() = _loadingState

    val stateTimeline: LiveData<StateTimeline>
        get() = _stateTimeline

    /**
     * These are the repository's own LiveData objects, so observers here see the repository's
     * updates directly.
     */
    val camerasInfoList: LiveData<List<CameraInfo>> = repository.camerasInfoList

    val playerState: LiveData<StatePlayer> = repository.playerState

    val zentarixSdk: ZentarixSdk = repository.zentarixSdk

    val archiveSelectedDay: LiveData<PairArchiveSelectedDay?> = repository.archiveSelectedDay

    val cameraForPush: LiveData<CameraFromPush> = repository.cameraForPush

    var currentCamera: CameraInfo? = null
    var selectedCamera: CameraInfo? = null
    var cameraNumber = 0
    var cameraIdDelta = 0
    var isPlaying = false
    var isBuffering = false
    var oldBufferingProgress = 0.0f

    // Список камер
    var listCameras = listOf<CameraInfo>()

    // Ссылка на плеер
    var videoPlayer: IVideoPlayer? = null

    // Данные для управления архивом
    var playbackDelay: Long = 0
    var playbackStartTime: Long = 0

    var baseTime: Long = 0

    var fragmentDuration: Long = 0
    var playedInPreviousFragments: Long = 0

    var lastDriftReloadTimestamp: Long = 0

    var cameraServerId: String? = null
    var cameraPlayerId: String? = null
    /**
     * DATE_NOT_SELECTED means no archive time or date is selected.
     */
    var selectedArchiveTime: Long = DATE_NOT_SELECTED
    var selectedArchiveDate: Long = DATE_NOT_SELECTED
    var currentDateTimeMillis: Long = -1
    var playbackMode: PlaybackMode = PlaybackMode.MODE_LIVE
    var currentTime = 0L

    /**
     * This property is never set by getPlayerData; the AccessToken built there is a local value
     * with the same name.
     */
    var accessToken: String? = null

    private val _initPlayer = SingleLiveEvent<CameraPlayer>()

    private val _loadingState = MutableLiveData<Boolean>()

    private val _stateTimeline = SingleLiveEvent<StateTimeline>()

    /**
     * postValue is used so the updates are valid on whichever thread the launched coroutine runs.
     */
    fun getPlayerData(cameraId: Int) {
        launch {
            _loadingState.postValue(true)
            // The token below is derived from this player data, so this fetch has to finish first.
            cameraPlayer = repository.getCameraPlayer(cameraId)
            val token = zentarixSdk.getZentarixAccessToken(cameraPlayer)
            // The parsed token is installed on the network SDK before the camera list is requested
            // through that same SDK.
            val accessToken = AccessToken.fromJson(token)
            zentarixSdk.zentarixNetworkSdk?.setAccessToken(accessToken)

            // This returns once the request is enqueued. Rotation is applied in a callback, which
            // can come after initPlayer is posted.
            getActualConfigCamera()
            _initPlayer.postValue(cameraPlayer)
            _loadingState.postValue(false)
        }
    }

    fun passPlayerState(statePlayer: StatePlayer) {
        repository.passPlayerState(statePlayer)
    }

    /**
     * onInitialize runs inside the coroutine, only after initZentarixSdk returns. The returned Job
     * lets the caller wait for it.
     */
    fun initSdk(onInitialize: () -> Unit): Job = launch {
        repository.initZentarixSdk()
        onInitialize()
    }

    /**
     * Requests every camera visible to the SDK and, from the result, uses only the one whose id
     * equals cameraPlayer's id.
     */
    private fun getActualConfigCamera() {
        zentarixSdk.zentarixNetworkSdk?.api5Service?.getCameras()?.enqueue(object : CallStatusListener<List<Camera>> {
            override fun onChanged(
                call: NetworkCall<List<Camera>>?,
                status: CallStatusListener.CallStatus,
                value: List<Camera>?,
                error: NetworkError?
            ) {
                if (value != null) {
                    // Only the playing camera's rotation is given to the player.
                    value.filter { it.id == cameraPlayer?.id }.forEach { camera ->
                        upsideDownCamera(camera = camera)
                    }
                }
                // Value and error are checked separately, so a response carrying both still
                // applies rotation and reports the error.
                if (error != null) {
                    repository.zentarixError( ErrorState.OtherError(error.originMessage))
                }
            }
        })
    }

    fun changeStateTimeline(state: StateTimeline) {
        _stateTimeline.postValue(state)
    }

    /**
     * Cameras whose features contain the sound-detector key are left unrotated. For the others,
     * the camera's rotation goes to videoPlayer, and nothing happens while it is null.
     */
    private fun upsideDownCamera(camera: Camera) {
        if (camera.features.contains(ConfigPatchKey.SOUND_DETECTOR_ENABLE.key)) return

        videoPlayer?.setRotation(camera.rotation)
     }

    /**
     * The states sent to observers of stateTimeline through changeStateTimeline.
     */
    enum class StateTimeline {
        STATE_TMLN_PROGRESS,
        STATE_TMLN_ERR,
        STATE_TMLN_READY,
        STATE_TMLN_EMPTY,
    }

    enum class PlaybackMode {
        MODE_LIVE,
        MODE_ARCHIVE,
        STOP
    }

    companion object {
        // Качество видео
        private const val VIDEO_QUALITY = "1"

        // Видео кодеки
        private const val VIDEO_H264 = "&vcodec=h264"
        private const val VIDEO_H265 = "&vcodec=h265"
        private const val VIDEO_FLV = "&vcodec=flv"

        // Аудио кодеки
        private const val AUDIO_PCMU = "&acodec=pcmu"
        private const val AUDIO_PCMA = "&acodec=pcma"
        private const val AUDIO_MP3 = "&acodec=mp3"
        private const val AUDIO_AAC = "&acodec=aac"

        /**
         * The format arguments are, in order, a server string, an integer camera number and a
         * session id string. All codec constants are appended, so the query lists several vcodec
         * and acodec values.
         */
        const val VIDEO_LIVE_URI_FORMAT =
            "https://streaming.zentarix.com/flv/live?server=%s&camera=%d&sessionId=%s&q=$VIDEO_QUALITY" +
                    "${VIDEO_FLV}$VIDEO_H264${VIDEO_H265}${AUDIO_MP3}${AUDIO_AAC}${AUDIO_PCMU}${AUDIO_PCMA}"

        /**
         * This is the starting value of selectedArchiveTime and selectedArchiveDate.
         */
        const val DATE_NOT_SELECTED = -1L

        const val CONTINUAL_ARCHIVE_SECONDS_LENGTH = 60 * 60 // 1 hour
    }
}
