/*
 * Detects Robolectric from the build fingerprint. Internal errors print to stderr under
 * Robolectric and go to Android's Log.e otherwise.
 */
@file:JvmName("TimberLoggerKt")

package com.zentarix.sdk.logger

import android.os.Build
import android.util.Log

internal fun getCurrentPlatform() = if (Build.FINGERPRINT == "robolectric") {
    SupportedPlatforms.ROBOLECTRIC
} else {
    SupportedPlatforms.ANDROID
}

internal fun logInternalError(exception: Exception) {
    when (getCurrentPlatform()) {
        SupportedPlatforms.ROBOLECTRIC -> exception.printStackTrace()
        SupportedPlatforms.ANDROID -> Log.e(
            "LogFileWriter",
            "error during writing to log file",
            exception
        )
    }
}
