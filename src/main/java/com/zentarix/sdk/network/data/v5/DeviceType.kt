/*
 * Device categories whose value string equals the Gson serialized name of each constant.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class DeviceType(val value: String) {
    @SerializedName("desktop")
    DESKTOP("desktop"),
    @SerializedName("camera")
    CAMERA("camera"),
    @SerializedName("dvr")
    DVR("dvr"),
    @SerializedName("doorbell")
    DOORBELL("doorbell"),
    @SerializedName("bridge")
    BRIDGE("bridge"),
    /**
     * Parsed only from the literal name unknown, like each other constant.
     */
    @SerializedName("unknown")
    UNKNOWN("unknown"),
}
