/*
 * Email and push delivery switches, each nullable, used by notification settings.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

data class ChannelSwitches(
    val email: Boolean?,
    val push: Boolean?
)
