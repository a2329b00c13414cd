/*
 * Gson-mapped record of one face in a gallery, with owner, timestamps, person label and
 * description.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Face(
    val id: String?,
    @SerializedName("face_gallery_id") val faceGalleryId: String?,
    @SerializedName("owner_id") val ownerId: String?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("updated_at") val updatedAt: Date?,
    val person: String?,
    val description: String?,
    val comments: List<FaceComment>? = null,
    val photos: List<FacePhoto>? = null,
)
