/*
 * Person attached to a face notification, with fields declared non-null unlike the other models.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName

data class FaceNotificationPerson(
    val id: String,
    val name: String,
    @SerializedName("image_url") val imageUrl: String
)
