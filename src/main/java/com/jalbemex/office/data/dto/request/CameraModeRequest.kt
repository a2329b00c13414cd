/*
 * Sends a mode string for the camera named by camera_pk.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class CameraModeRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("mode")
    val mode: String

)
