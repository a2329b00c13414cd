/*
 * Gson request body granting the listed permission types on one camera; granteeName is serialized
 * under the email key.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes

data class ShareCameraRequest(
    @SerializedName("server") val serverId: String,
    @SerializedName("camera") val cameraId: Int,
    @SerializedName("email") val granteeName: String,
    @SerializedName("rights") val permission: List<CameraPermissionTypes>
)
