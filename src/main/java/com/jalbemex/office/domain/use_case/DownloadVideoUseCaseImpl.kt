/*
 * Exports a camera recording for a time range and downloads it. It fetches the camera player for
 * its id and access token, requests the export, polls its status every 5 seconds, then passes the
 * ready video URL to the downloader. isVideoDownloading becomes true at the start and false on any
 * final status or error, while downloadVideoStatus receives Success or an Error. getCameraPlayer
 * must set cameraPlayer before exportVideo or polling read it.
 */
package com.jalbemex.office.domain.use_case

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.enums.ExportVideoError
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.domain.model.ExportVideoResult
import com.jalbemex.office.domain.model.ExportVideoStatus
import com.jalbemex.office.domain.model.ExportedVideo
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.Downloader
import kotlinx.coroutines.delay

class DownloadVideoUseCaseImpl(
    private val cameraRepository: CameraRepository,
    private val downloader: Downloader,
) : DownloadVideoUseCase {

    /**
     * This also serves as the polling loop's run flag. The loop continues only while it reads
     * true, and checkExportedStatus or setError posts false to stop it.
     */
    private val _isVideoDownloading = MutableLiveData(false)
    override val isVideoDownloading: LiveData<Boolean> = _isVideoDownloading

    private val _downloadVideoStatus = SingleLiveEvent<ExportVideoResult>()
    override val downloadVideoStatus: LiveData<ExportVideoResult> = _downloadVideoStatus

    private lateinit var cameraPlayer: CameraPlayer

    override suspend fun downloadVideo(cameraId: Int, startDate: Long, endDate: Long) {
        _isVideoDownloading.postValue(true)
        getCameraPlayer(cameraId)
        exportVideo(startDate, endDate)
    }

    private suspend fun exportVideo(startDate: Long, endDate: Long) {
        val video = cameraRepository.exportVideo(
            startDate,
            endDate,
            cameraPlayer.id,
            cameraPlayer.accessToken
        )
        // A null response and an unsuccessful one both end here. For null, video?.code is null,
        // which setError maps to UNKNOWN.
        if (video == null || !video.success) {
            setError(video?.code)
            return
        }
        startExportedVideoPooling(video.id)
    }

    // Polls the export status every 5 seconds while the download is active
    private suspend fun startExportedVideoPooling(recordId: String) {
        var video: ExportedVideo? = null
        while (_isVideoDownloading.value == true) {
            delay(5000)
            video = cameraRepository.getExportedVideo(recordId, cameraPlayer.accessToken)
            if (video == null || !video.success) {
                setError(video?.code)
                break
            }
            // For example, IN_QUEUE maps to null, so the loop waits another 5 seconds. READY posts
            // Success and breaks out to the download. NO_VIDEO_IN_INTERVAL posts EMPTY_INTERVAL
            // and returns without downloading.
            if (checkExportedStatus(video.status)) {
                if (video.status != ExportVideoStatus.READY) return
                break
            }
        }
        // video is still null only if the loop body never ran because the flag was not true.
        if (video == null) return

        // Passes the URL, the MP4 MIME type and a Bearer value built from the player's access
        // token.
        downloader.downloadFile(
            video.videoUrl,
            "video/mp4",
            "Bearer ${cameraPlayer.accessToken}"
        )
    }

    private suspend fun getCameraPlayer(cameraId: Int) {
        val player = cameraRepository.getCameraPlayer(cameraId)
        // setError throws, so a missing player never reaches exportVideo with cameraPlayer unset.
        if (player == null) {
            setError(ExportVideoError.UNKNOWN)
            return
        }
        cameraPlayer = player
    }

    private fun checkExportedStatus(status: ExportVideoStatus?): Boolean {
        val exportedStatusResult = getExportedStatusResult(status)
        if (exportedStatusResult != null) {
            _isVideoDownloading.postValue(false)
            _downloadVideoStatus.postValue(exportedStatusResult)
            return true
        }
        return false
    }

    /**
     * A null or unlisted status falls through to else and becomes an UNKNOWN error.
     */
    private fun getExportedStatusResult(status: ExportVideoStatus?): ExportVideoResult? = when (status) {
        ExportVideoStatus.READY -> ExportVideoResult.Success
        ExportVideoStatus.IN_QUEUE, ExportVideoStatus.IN_PROGRESS -> null
        ExportVideoStatus.NO_VIDEO_IN_INTERVAL -> ExportVideoResult.Error(ExportVideoError.EMPTY_INTERVAL)
        ExportVideoStatus.SERVER_OFFLINE -> ExportVideoResult.Error(ExportVideoError.SERVER_OFFLINE)
        else -> ExportVideoResult.Error(ExportVideoError.UNKNOWN)
    }

    private fun setError(error: ExportVideoError?) {
        _isVideoDownloading.postValue(false)
        _downloadVideoStatus.postValue(ExportVideoResult.Error(error ?: ExportVideoError.UNKNOWN))
        // Kotlin's error() throws IllegalStateException with this value, so every setError call
        // ends downloadVideo with that exception after the LiveData posts.
        error(error?.value ?: ExportVideoError.UNKNOWN)
    }

}
