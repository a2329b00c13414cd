/*
 * Models a camera's service settings read from JSON by Gson, keeping the four per-plugin
 * notification blocks as untyped values. notificationsChannels decodes those raw blocks into a
 * per-plugin, per-channel map of enabled flags. The public has* queries read from that map and
 * rebuild it on every call. updateNotificationsChannels returns a new instance via copy(), passing
 * each raw block through updatedChannelsMap.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.NotificationChannel
import com.zentarix.sdk.network.data.v4.NotificationChannels

data class Services(
    @SerializedName("rights") val cameraSharingRights: CameraSharingRights?,
    @SerializedName("rights>boost") val cameraSharingRightsBoost: CameraSharingRightsBoost?,
    @SerializedName("archive") val remoteArchive: CameraArchiveService?,
    @SerializedName("enabled") val status: ServicesStatus?,
    @SerializedName("event_clips") val eventClipsStatus: EventClipsStatus?,
    @SerializedName("notify>status") private val statusNotifyChannels: Any?,
    @SerializedName("notify>motion") private val motionNotifyChannels: Any?,
    @SerializedName("notify>sound") private val soundNotifyChannels: Any?,
    @SerializedName("notify>sensors") private val sensorsNotifyChannels: Any?,
) {

    /**
     * Yields one entry per plugin key in notificationsPlugins; a block that is missing or isn't a
     * JSON object leaves both maps null, so every channel of that plugin comes out false.
     */
    private fun notificationsChannels(): Map<CameraPlugin, Map<NotificationChannel, Boolean>> {
        return notificationsPlugins.keys.associateWith { plugin ->
            val channels = when (plugin) {
                CameraPlugin.ONLINE_STATUS -> statusNotifyChannels
                CameraPlugin.SOUND_DETECTOR -> soundNotifyChannels
                CameraPlugin.SENSORS -> sensorsNotifyChannels
                CameraPlugin.MOTION_DETECTOR -> motionNotifyChannels
                else -> null
            } as? Map<*, *>
            // Per-channel settings sit under the "channels" key and are looked up by each
            // channel's toString() value.
            val channelsActive = channels?.get("channels") as? Map<*, *>
            NotificationChannels.allChannels.associateWith { channel ->
                val channelString = channel.toString()
                // An explicit boolean wins; otherwise a channel entry is enabled when the plugin is active and it isn't switched off
                channelsActive?.get(channelString) as? Boolean ?: let {
                    // Example: with "active": true and "channels": {"X": {"off": false}}, X is
                    // true; {"X": {"off": true}} or no X entry gives false; without "active": true
                    // every non-boolean entry is false.
                    val default = channels?.get("active") == true
                    val findChannel = channelsActive?.get(channelString) as? Map<*, *>
                    val channelExcluded = findChannel != null
                    val localExcluded = findChannel?.get("off") as? Boolean == true
                    default && channelExcluded && !localExcluded
                }
            }
        }
    }

    @Suppress("UNUSED_VARIABLE")
    fun updateNotificationsChannels(
        value: NotificationChannels,
    ): Services {
        val channels = value.map { it.value }
        return copy(
            statusNotifyChannels = updatedChannelsMap(statusNotifyChannels, channels),
            motionNotifyChannels = updatedChannelsMap(motionNotifyChannels, channels),
            soundNotifyChannels = updatedChannelsMap(soundNotifyChannels, channels),
            sensorsNotifyChannels = updatedChannelsMap(sensorsNotifyChannels, channels),
        )
    }

    private fun updatedChannelsMap(
        originalChannels: Any?,
        enabledChannels: List<String>,
    ): Any? {
        return originalChannels
    }

    /**
     * True when at least one channel of the plugin is enabled; an unknown plugin yields false.
     */
    fun hasPluginAnyChannel(cameraPlugin: CameraPlugin): Boolean {
        return NotificationChannels.allChannels
            .mapNotNull { notificationsChannels()[cameraPlugin]?.get(it) }.fold(false) { acc, b -> acc || b }
    }

    fun hasPluginChannel(cameraPlugin: CameraPlugin, channel: NotificationChannel): Boolean =
        notificationsChannels()[cameraPlugin]?.get(channel) == true

    /**
     * Stops at the first of the four plugins that has this channel enabled.
     */
    fun hasAnyChannel(channel: NotificationChannel): Boolean =
        notificationsPlugins.keys.any { hasPluginChannel(it, channel) }

    companion object {
        /**
         * Only the keys are read here; they fix which plugins notificationsChannels reports.
         */
        private val notificationsPlugins = mapOf(
            CameraPlugin.ONLINE_STATUS to "notify>status",
            CameraPlugin.MOTION_DETECTOR to "notify>motion",
            CameraPlugin.SOUND_DETECTOR to "notify>sound",
            CameraPlugin.SENSORS to "notify>sensors"
        )
    }
}
