/*
 * Sends cameraId as camera_pk and quality under the short key q.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class CameraSnapshotRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("q")
    val quality: Int
)
