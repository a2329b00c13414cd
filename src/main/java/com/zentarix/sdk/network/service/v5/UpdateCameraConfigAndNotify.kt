/*
 * Suspends on the camera config update, then passes its result map to the listener as a succeeded
 * state.
 */
package com.zentarix.sdk.network.service.v5

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.networkcall.NetworkCallState

suspend fun Api5Service.updateCameraConfigAndNotify(
    cameraId: String,
    patch: Map<String, Any>,
    initialPeriod: Long,
    periodMax: Long,
    listener: (NetworkCallState<Map<String, CameraConfig>>) -> Unit
) {
    val result = updateCameraConfig(cameraId, patch, initialPeriod, periodMax)
    // Reached only if the update returns without throwing.
    listener.invoke(NetworkCallState.Succeeded(null, result))
}
