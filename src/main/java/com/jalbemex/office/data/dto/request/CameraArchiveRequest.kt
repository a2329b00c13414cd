/*
 * Names a camera by camera_pk, plus a year and a month as integers, for Gson.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class CameraArchiveRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("month")
    val month: Int,
)
