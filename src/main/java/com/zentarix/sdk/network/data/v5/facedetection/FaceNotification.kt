/*
 * Gson model for a face-detection notification, tying the event time, camera and image URL to the
 * matched person and gallery.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FaceNotification(
    val type: String?,
    val event: String?,
    val time: Date?,
    val person: FaceNotificationPerson?,
    @SerializedName("camera_name") val cameraName: String?,
    @SerializedName("event_image_url") val eventImageUrl: String?,
    @SerializedName("face_gallery") val faceGallery: NotificationFaceGallery?
)
