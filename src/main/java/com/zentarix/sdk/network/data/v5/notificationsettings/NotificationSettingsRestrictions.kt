/*
 * Gson-mapped channel and event-type switches that can be offered for selection; either group may
 * be null.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationSettingsRestrictions(
    @SerializedName("available_channels") val availableChannels: ChannelSwitches?,
    @SerializedName("available_event_types") val availableEventTypes: EventTypeSwitches?
)
