/*
 * Gson model for one face-event subscription record, mapping snake_case JSON keys onto nullable
 * properties and reading created_at into a Date.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All fields are nullable, so a key absent from the JSON leaves its property null.
 */
data class FaceEventsSubscription(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("owner_id") val ownerId: String?,
    @SerializedName("face_gallery_id") val faceGalleryId: String?,
    @SerializedName("subscriber_id") val subscriberId: String?,
    @SerializedName("subscriber_login") val subscriberLogin: String?,
)
