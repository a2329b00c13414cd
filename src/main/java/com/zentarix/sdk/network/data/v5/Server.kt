/*
 * Describes one device record as Gson builds it from JSON: its identity, owner, network and Wi-Fi
 * details, cameras, plugins and online history, with isDoorbell giving one flag derived from the
 * device type.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Server(
    @field:SerializedName("features")
    val features: List<String>,

    @field:SerializedName("ip")
    val ip: String,

    @field:SerializedName("uin")
    val uin: Long,

    @field:SerializedName("device_type")
    val deviceType: DeviceType,

    @field:SerializedName("plugins")
    val plugins: Map<String,String>,

    @field:SerializedName("owner")
    val owner: String,

    @field:SerializedName("timezone")
    val timezone: String,

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("cameras")
    val cameras: List<Camera>,

    @field:SerializedName("online")
    val isOnline: Boolean,

    @field:SerializedName("owner_name")
    val ownerName: String,

    @field:SerializedName("software_version")
    val softwareVersion: String,

    @field:SerializedName("deleted")
    val isDeleted: Boolean,

    @field:SerializedName("last_online")
    val lastOnline: Date,

    @field:SerializedName("available_updates")
    val availableUpdates: String?,

    @field:SerializedName("connected")
    val isConnected: Boolean,

    @field:SerializedName("device_id")
    val deviceId: String,

    @field:SerializedName("first_online")
    val firstOnline: Date,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("created_at")
    val createdAt: Date,

    @field:SerializedName("wifi")
    val wifi: Map<String, Any>,

    @field:SerializedName("last_offline")
    val lastOffline: Date,

    @field:SerializedName("network_type")
    val networkType: String
) {
    // True only when deviceType equals DeviceType.DOORBELL; every other value gives false.
    fun isDoorbell(): Boolean {
        return deviceType == DeviceType.DOORBELL
    }
}
