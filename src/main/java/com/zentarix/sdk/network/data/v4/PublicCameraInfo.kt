/*
 * Gson-mapped camera record naming its server and camera, with frame width and height.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

data class PublicCameraInfo(
    @SerializedName("server_name")
    val serverName: String,
    @SerializedName("camera_name")
    val cameraName: String,
    val width: Int,
    val height: Int
)
