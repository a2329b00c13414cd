/*
 * Models a server as read from JSON through Gson key mappings: status flags, optional version and
 * info objects, and its cameras. Derived properties and helper methods read the optional parts and
 * fall back to a default or false when they are null. A secondary constructor builds a placeholder
 * from only an id and a camera list. compareTo puts online servers first and then orders by name
 * in natural order.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.core.utils.NaturalOrderSorting
import java.util.Date

data class Server(
    val id: String,
    val name: String,
    @SerializedName("online")
    val isOnline: Boolean,
    @SerializedName("owner")
    val isOwner: Boolean,
    @SerializedName("version")
    val softwareVersionUpdateInfo: SoftwareVersionUpdateInfo?,
    @SerializedName("info")
    val serverInfo: ServerInfo?,
    @SerializedName("connected")
    val isConnected: Boolean,
    @SerializedName("alerts_mode")
    private val _alertsMode: AutoValue?,
    @SerializedName("online_mode")
    private val _onlineMode: AutoValue?,
    @SerializedName("alerts_muted")
    val isAlertsMuted: Boolean,
    @SerializedName("imitate_offline")
    val isImitatingOffline: Boolean,
    @SerializedName("tmp_alerts_muted")
    val isAlertsTemporaryMuted: Boolean,
    @SerializedName("tmp_alerts_muted_until")
    val alertsTemporaryMutedUntil: Date?,
    @SerializedName("tmp_offline")
    val isTemporaryOffline: Boolean,
    @SerializedName("tmp_offline_until")
    val temporaryOfflineUntil: Date?,
    @SerializedName("cameras")
    val cameras: List<Camera>,
) : Comparable<Server> {
    /**
     * A missing alerts_mode value counts as ON, and the same holds for onlineMode.
     */
    val alertsMode: AutoValue
        get() = _alertsMode ?: AutoValue.ON

    val onlineMode: AutoValue
        get() = _onlineMode ?: AutoValue.ON

    val isEmbedded: Boolean
        get() = serverInfo != null && serverInfo.isEmbedded

    /**
     * Uses the id when info is missing and leaves out an unknown version; e.g. full name "Hub"
     * with version "2.1" gives "Hub 2.1", and with no version just "Hub".
     */
    val fullNameAndVersion: String
        get() = listOfNotNull(serverInfo?.getFullName() ?: id, softwareVersionUpdateInfo?.currentVersion).joinToString(" ")

    constructor(serverId: String, cameras: List<Camera>) : this(
        id = serverId,
        name = "",
        isOnline = false,
        isOwner = false,
        softwareVersionUpdateInfo = null,
        serverInfo = null,
        isConnected = false,
        _alertsMode = null,
        _onlineMode = null,
        isAlertsMuted = false,
        isImitatingOffline = false,
        isAlertsTemporaryMuted = false,
        alertsTemporaryMutedUntil = null,
        isTemporaryOffline = false,
        temporaryOfflineUntil = null,
        cameras = cameras,
    )

    override operator fun compareTo(other: Server): Int {
        // Booleans compare false before true, so negating the result places online servers first;
        // names only break ties.
        val onlineReverseOrder: Int = -isOnline.compareTo(other.isOnline)
        return if (onlineReverseOrder != 0) onlineReverseOrder else NaturalOrderSorting.compare(name, other.name)
    }

    /**
     * Returns the first camera with a matching id, or null if none matches.
     */
    fun findCamera(cameraId: Int): Camera? =
        cameras.firstOrNull { it.id == cameraId }

    fun hasLocalArchive(): Boolean =
        serverInfo?.hasFeature(CameraFeature.ARCHIVE_RECORDING) == true

    /**
     * A null or blank update string means no update is offered.
     */
    fun isUpdateAvailable(): Boolean =
        softwareVersionUpdateInfo?.update?.isNotBlank() == true

    fun hasPushToTalk(): Boolean =
        serverInfo?.hasPlugin(CameraPlugin.PUSH_TO_TALK) == true
}
