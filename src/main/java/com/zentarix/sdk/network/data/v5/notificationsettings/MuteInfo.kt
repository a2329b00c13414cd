/*
 * Exposes a nullable mute-until value; NotificationSettings implements it.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

interface MuteInfo {
    val muteUntil: Long?
}
