/*
 * Holds one event as read from JSON by Gson: optional preview and clip links, identifiers for the
 * event, user, chain, device and source, a status, a delivery flag and an optional name and
 * description.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The data field is filled from the JSON key "date", or from "data" when that key is the one
 * present.
 */
data class Event(
        @SerializedName("preview") val previewUrl: String?,
        @SerializedName("clip") val clipUrl: String?,
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("time") val timestamp: Date,
        @SerializedName("status") val status: String,
        @SerializedName(value = "date", alternate = ["data"]) val data: Any,
        @SerializedName("value") val value: Any?,
        @SerializedName("user") val user: String,
        @SerializedName("delivered") val isDelivered: Boolean,
        @SerializedName("chain_id") val chainId: String,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("source_type") val sourceType: String,
        @SerializedName("device_type") val deviceType: String,
        @SerializedName("clip_duration") private val clipDurationInSeconds: Int,
        @SerializedName("source_id") val sourceId: String,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?
) {
    /**
     * The seconds value is multiplied by a Long, so the product is computed as Long and cannot
     * overflow Int; for example, 15 seconds becomes 15000.
     */
    val clipDuration get() = clipDurationInSeconds * 1000L   // milliseconds
}
