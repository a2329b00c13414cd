/*
 * Gson-mapped list of notification settings: an optional default entry plus the items list.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationSettingsList(
    @SerializedName("default") val `default`: NotificationSettings?,
    @SerializedName("items") val items: List<NotificationSettings>
)
