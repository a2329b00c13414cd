/*
 * Carries only cameraId, which Gson serializes under the key camera_pk.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class CameraIdRequest(
    @SerializedName("camera_pk")
    val cameraId: Int
)
