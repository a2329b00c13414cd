/*
 * Carries a phone number, camera id and permission list for sharing a camera by phone.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes

/**
 * permissions has no SerializedName, so Gson uses the property name as its key.
 */
data class ShareByPhoneRequest(
    @field:SerializedName("phone_number")
    val phoneNumber: String,
    @field:SerializedName("camera_id")
    val cameraId: String,
    val permissions: List<CameraPermissionTypes>
)
