package com.zentarix.sdk.network.service.v5

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import kotlinx.coroutines.delay

suspend fun Api5Service.updateCameraConfigAndWait(
    cameraId: String,
    patch: Map<String, Any>,
    initialPeriod: Long,
    periodMax: Long
): Map<String, CameraConfig> {
    // An empty patch throws IllegalArgumentException before any request is sent.
    require(patch.isNotEmpty()) { "patch cannot be empty" }
    // Let earlier changes to the same keys settle before sending the patch, then wait for the patch itself.
    waitForCameraConfigToSync(cameraId, patch.keys, initialPeriod, periodMax)
    updateCameraConfig(cameraId, patch, false).executeAsync()
    // Give the patch initialPeriod ms to apply before the first sync check.
    delay(initialPeriod)
    return waitForCameraConfigToSync(cameraId, patch.keys, initialPeriod, periodMax)
}
