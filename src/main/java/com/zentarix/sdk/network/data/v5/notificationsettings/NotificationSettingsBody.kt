/*
 * Gson-mapped request body for one camera's notification settings. Only cameraId is required, and
 * every other section defaults to null.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationSettingsBody(
    @SerializedName("camera_id") val cameraId: String,
    @SerializedName("event_types") val eventTypes: EventTypeSwitches? = null,
    @SerializedName("channels") val channels: ChannelSwitches? = null,
    @SerializedName("schedule") val schedule: Map<String, Any>? = null,
    @SerializedName("mute_until") val muteUntil: Long? = null,
    @SerializedName("user") val user: String? = null,
)
