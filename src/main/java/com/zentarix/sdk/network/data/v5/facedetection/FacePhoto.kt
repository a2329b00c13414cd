/*
 * Holds one face photo as Gson reads it, whose thumbnails arrive keyed by name.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FacePhoto(
    val id: String?,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("thumbnails")
    val rawThumbnails: Map<String, PhotoThumbnail>?,
    val url: String?
) {
    /**
     * Rebuilt through fetchThumbnails on every read, e.g. "thumbnail_160" becomes key 160.
     */
    val thumbnailsMap: Map<Int, PhotoThumbnail>
        get() = rawThumbnails.fetchThumbnails()
}
