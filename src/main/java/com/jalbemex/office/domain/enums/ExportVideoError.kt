package com.jalbemex.office.domain.enums

import androidx.annotation.StringRes
import com.jalbemex.office.R

/**
 * Why a video export failed. value is the code the server sends in the error body; title and the
 * optional message are shown by VideoDownloadErrorDialog.
 */
enum class ExportVideoError(
    val value: String,
    @StringRes val title: Int,
    @StringRes val message: Int?
) {
    UNKNOWN("UNKNOWN", R.string.video_download_error, null),
    EMPTY_INTERVAL("NO_VIDEO_IN_INTERVAL", R.string.video_download_error, R.string.video_download_error_empty_interval),
    SERVER_OFFLINE("SERVER_OFFLINE", R.string.video_download_error, R.string.video_download_error_server_offline);

    companion object {
        /** An absent or unlisted code is UNKNOWN. */
        fun findByValue(value: String?): ExportVideoError =
            values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
