/*
 * Gson-mapped shared event holding its token, page, clip and preview URLs and source details;
 * events compare by timestamp, so sorting a list puts newer ones first.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SharedEvent(
    @SerializedName("token")
    val token: String,
    @SerializedName("page")
    val pageUrl: String,

    /*eventData*/
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,

    @SerializedName("source.server:source.camera")
    val cameraId: String?,
    @SerializedName("clip")
    val clipUrl: String,
    @SerializedName("preview")
    val previewUrl: String,
    @SerializedName("source.id")
    val id: String?,
    @SerializedName("source.type")
    val type: String?,
    @SerializedName("source.time")
    val timestamp: Date?
) : Comparable<SharedEvent> {

    // Newer events sort first; a missing timestamp counts as 0.
    override fun compareTo(other: SharedEvent) = when {
        // Example: timestamps of 1000 and 2000 ms give 1, so the older event sorts later; equal
        // timestamps, or both null, give 0.
        this.timestamp != other.timestamp -> if ((this.timestamp?.time ?: 0L) < (other.timestamp?.time ?: 0L)) 1 else -1
        else -> 0
    }
}
