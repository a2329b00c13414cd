/*
 * Declares a camera video download over a time range, with observable progress and an observable
 * result.
 */
package com.jalbemex.office.domain.use_case

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.ExportVideoResult

interface DownloadVideoUseCase {
    suspend fun downloadVideo(cameraId: Int, startDate: Long, endDate: Long)
    val isVideoDownloading: LiveData<Boolean>
    val downloadVideoStatus: LiveData<ExportVideoResult>
}
