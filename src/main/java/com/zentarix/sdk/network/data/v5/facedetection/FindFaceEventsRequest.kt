/*
 * Carries a page size, newer and older bounds and a gallery type for a face-event query, under the
 * snake_case keys the annotations name.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName

data class FindFaceEventsRequest(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("newer_than")
    val newerThan: String?,
    @SerializedName("older_than")
    val olderThan: String?,
    @SerializedName("face_gallery_type")
    val faceGalleryType: FaceGalleryType?
)
