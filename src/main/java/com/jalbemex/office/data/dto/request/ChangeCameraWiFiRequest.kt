/*
 * Gathers Wi-Fi settings for one camera: cameraId as camera_pk, plus ssid, password and protection
 * strings.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ChangeCameraWiFiRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("ssid")
    val ssid: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("protection")
    val protection: String
)
