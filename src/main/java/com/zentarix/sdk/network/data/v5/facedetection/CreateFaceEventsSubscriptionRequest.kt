/*
 * Request body for a face-event subscription, serialized by Gson under the SerializedName keys;
 * type defaults to push_notification.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName

data class CreateFaceEventsSubscriptionRequest(
    @SerializedName("type") val type: String = "push_notification",
    @SerializedName("face_gallery_id") val faceGalleryId: String,
    @SerializedName("subscriber_id") val subscriberId: String
)
