/*
 * Gson request body naming a camera and a record; cameraId is sent under camera_pk.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class GetExportedVideoRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("record_id")
    val recordId: Int
)
