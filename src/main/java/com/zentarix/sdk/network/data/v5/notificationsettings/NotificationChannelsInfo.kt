/*
 * Exposes nullable channel switches; NotificationSettings implements it with a non-null value.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

interface NotificationChannelsInfo {
    val channels: ChannelSwitches?
}
