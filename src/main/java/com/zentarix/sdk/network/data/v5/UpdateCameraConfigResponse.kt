/*
 * Holds the config state after an update and, optionally, camera configs keyed by string; config
 * stays null when the response omits it.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class UpdateCameraConfigResponse(
    @SerializedName("state")
    val state: CameraConfigState,
    @SerializedName("config")
    val config: Map<String, CameraConfig>? = null,
)
