/*
 * Pairs a device's model information with its serial number and MAC identifiers.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class DeviceModel(
    @SerializedName("model_info")
    val modelInfo: ModelInfo,
    @SerializedName("device_info")
    val deviceInfo: DeviceInfo
)
