/*
 * Holds one camera config entry as Gson reads it: an untyped value and range, plus state, last
 * known value and read-only flag.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

import com.google.gson.annotations.SerializedName

data class CameraConfig(
    val value: Any?,
    val type: String?,
    val range: List<Any?>?,
    @SerializedName(value = "state") val state: CameraConfigState?,
    @SerializedName(value = "last_known_value") val lastKnownValue: Any?,
    @SerializedName(value = "readonly") val isReadonly: Boolean?,
)
