/*
 * Gson model of one user's notification settings for one camera, holding event-type switches,
 * channel switches, restrictions and a mute-until value. It implements MuteInfo and
 * NotificationChannelsInfo, narrowing their nullable properties to non-null types.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationSettings(
    @SerializedName("user_id") val userId: String,
    @SerializedName("camera_id") val cameraId: String,
    @SerializedName("event_types") val eventTypes: EventTypeSwitches,
    @SerializedName("channels") override val channels: ChannelSwitches,
    @SerializedName("restrictions") val restrictions: NotificationSettingsRestrictions,
    @SerializedName("mute_until") override val muteUntil: Long
) : MuteInfo, NotificationChannelsInfo
