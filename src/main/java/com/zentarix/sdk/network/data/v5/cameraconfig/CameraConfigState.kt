package com.zentarix.sdk.network.data.v5.cameraconfig

import com.google.gson.annotations.SerializedName

/**
 * Whether a config value has reached the camera: OK once applied, SYNCING while on its way,
 * FAILED when the camera refused it.
 */
enum class CameraConfigState {
    @SerializedName(value = "OK", alternate = ["ok"]) OK,
    @SerializedName(value = "SYNCING", alternate = ["syncing"]) SYNCING,
    @SerializedName(value = "FAILED", alternate = ["failed"]) FAILED
}
