/*
 * Holds one camera record that Gson fills from snake_case JSON keys. Derived properties add
 * defaults for missing modes, read subscription state from services, and inspect the loosely typed
 * features map. Equality and hashing use only id. Ordering puts online cameras first, then paid
 * ones, then falls back to NaturalOrderSorting on name.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v5.PtzFeature
import com.zentarix.sdk.core.utils.NaturalOrderSorting
import com.zentarix.sdk.network.data.v4.NotificationChannel
import com.zentarix.sdk.network.data.v5.V4ServiceInfo
import java.util.Date

data class Camera constructor(
    val id: Int,
    val name: String,
    @SerializedName("online")
    val isOnline: Boolean,
    val width: Int,
    val height: Int,
    @SerializedName("rotation")
    val rotationAngle: Int,
    @SerializedName("upside_down")
    val isUpsideDown: Boolean?,
    @SerializedName("mute_sound")
    val isMicrophoneMuted: Boolean,
    @SerializedName("link_status")
    val linkStatus: LinkStatus?,
    @SerializedName("tariff")
    val tariff: CameraTariff?,
    @SerializedName("rights")
    val cameraPermissions: List<CameraPermissionTypes>?,
    @SerializedName("services")
    override val services: Services?,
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
    @SerializedName("features")
    private val features: Map<String, Any?>?
) : V4ServiceInfo, Comparable<Camera> {
    /**
     * Builds a camera from id, name and size alone. It is offline and unconnected, rotation is 0,
     * and every nullable field is null, so alertsMode and onlineMode read as ON.
     */
    constructor(id: Int, name: String, width: Int, height: Int) :
            this(
                id,
                name,
                false,
                width,
                height,
                0,
                false,
                false,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                false,
                false,
                false,
                null,
                false,
                null,
                null,
            )

    /**
     * A missing alerts_mode leaves the backing field null, which reads as ON here.
     */
    val alertsMode: AutoValue
        get() = _alertsMode ?: AutoValue.ON

    val onlineMode: AutoValue
        get() = _onlineMode ?: AutoValue.ON

    /**
     * Null services or status yields false, as does a status whose isActive() is false.
     */
    val isPaid: Boolean
        get() = services?.status?.isActive() == true

    val isRemoteArchiveActive: Boolean
        get() = services?.remoteArchive?.isActive == true

    /**
     * Maps both channels to booleans and destructures them, so the result is true if either push
     * or email is present; null services gives false for both.
     */
    fun hasEnabledNotificationsChannel(): Boolean {
        val (push, email) = listOf(NotificationChannel.PUSH, NotificationChannel.EMAIL).map {
            services?.hasAnyChannel(it) == true
        }
        return push || email
    }

    val ptzFeatures: Set<PtzFeature>
        get() {
            // Expects features["ptz"] to be a nested map keyed by each PtzFeature's toString().
            // Only values that are exactly Boolean true count, so a missing map, a missing key or
            // a non-Boolean value leaves that feature out.
            val ptz = features?.get("ptz") as? Map<*, *>
            return PtzFeature.values().filter { ptz?.get(it.toString()) as? Boolean == true }.toHashSet()
        }

    /**
     * True only when features["calls"] is a map with at least one entry; a missing key or a
     * non-map value gives false.
     */
    val hasDoorbellFeature: Boolean
        get() = !(features?.get("calls") as? Map<*, *>).isNullOrEmpty()

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Compares hash codes, which are the Int ids, so two cameras with the same id are equal even
     * if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Camera)?.let { hashCode() == it.hashCode() } ?: false
    }

    /**
     * Name only breaks ties. An online unpaid camera sorts before an offline paid one because
     * online status is compared first.
     */
    override fun compareTo(other: Camera): Int {
        val compareByStatus = COMPARATOR_BY_STATUS.compare(this, other)
        return if (compareByStatus != 0) compareByStatus else NaturalOrderSorting.compare(name, other.name)
    }

    companion object {
        /**
         * compareBy orders false before true, so negating each flag puts online, then paid,
         * cameras ahead.
         */
        private val COMPARATOR_BY_STATUS = compareBy<Camera>({ !it.isOnline }, { !it.isPaid })
    }
}
