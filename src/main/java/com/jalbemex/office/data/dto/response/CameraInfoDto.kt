/*
 * Gson target for one camera in a response, with JSON keys bound through SerializedName, including
 * double-underscore keys such as "obj__name" that land in flat properties. toCameraInfo turns it
 * into the domain CameraInfo, which is where defaults get filled in.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is absent or null in the JSON leaves that property
 * null rather than failing the parse.
 */
data class CameraInfoDto(
    @SerializedName("tariff_id")
    val tariffId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("obj_id")
    val objectId: Int?,
    @SerializedName("obj__name")
    val facilityName: String?,
    @SerializedName("obj__uniq_number")
    val facilityUniqueNumber: String?,
    @SerializedName("online")
    val online: Boolean?,
    @SerializedName("wifi")
    val wifi: WiFiDto?,
    @SerializedName("camera_model__name")
    val modelName: String?,
    @SerializedName("network_type")
    val networkType: String?,
    @SerializedName("connected")
    val connected: Boolean?,
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("tariff__name")
    val tariffName: String?,
    @SerializedName("rotation")
    val rotation: Boolean?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("snapshot")
    val snapshot: String?,
    @SerializedName("push_notification_enabled")
    val pushEnabled: Boolean?
)
