/*
 * Gson request body asking for one camera's notification settings, optionally for one user.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

/**
 * The projection map is serialized as given; a null user is dropped unless the Gson instance
 * serializes nulls.
 */
data class FindOneNotificationSettingsRequestBody(
    @SerializedName("camera_id")
    val cameraId: String,
    @SerializedName("user")
    val user: String? = null,
    @SerializedName("projection")
    val projection: Map<String, Any>,
)
