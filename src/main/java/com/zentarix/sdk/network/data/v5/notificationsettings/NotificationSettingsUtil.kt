/*
 * Maps MuteInfo's muteUntil seconds to a NotificationState and answers on/off questions about it
 * and about NotificationChannelsInfo's email and push flags. Both mute checks call
 * getNotificationState, so they read the clock on every call. JvmName exposes these as static
 * methods of NotificationSettingsUtil for Java.
 */
@file:JvmName("NotificationSettingsUtil")

package com.zentarix.sdk.network.data.v5.notificationsettings

import com.zentarix.sdk.network.data.v5.user.NotificationState

fun MuteInfo.getNotificationState(): NotificationState {
    // muteUntil is in seconds; a negative value means muted permanently
    val timestampInUtc = (muteUntil ?: 0L) * 1000

    // A null muteUntil becomes 0, which is never after the current time, so the result is
    // TurnedOn. A value of -1 becomes -1000, which gives Permanently.
    return when {
        timestampInUtc < 0 -> NotificationState.TurnedOff.Permanently
        timestampInUtc > System.currentTimeMillis() -> NotificationState.TurnedOff.Temporarily(timestampInUtc)
        else -> NotificationState.TurnedOn
    }
}

fun MuteInfo.isAlertsMuted(): Boolean = getNotificationState() is NotificationState.TurnedOff

fun MuteInfo.isAlertsTemporaryMuted(): Boolean = getNotificationState() is NotificationState.TurnedOff.Temporarily

fun NotificationChannelsInfo.getAnyNotificationChannelTurnedOn(): Boolean =
    channels?.email == true || channels?.push == true

fun NotificationChannelsInfo.getAnyNotificationChannelTurnedOff(): Boolean =
    channels?.email == false || channels?.push == false

fun NotificationChannelsInfo.getAllNotificationChannelsTurnedOff(): Boolean =
    channels?.email == false && channels?.push == false
