/*
 * Gson-mapped record of one face track from a camera, linking face, gallery and owner to a
 * decision and confidence. Image maps arrive keyed by strings and are read through Int-keyed
 * views.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FaceEvent(
    val id: String?,
    @SerializedName("track_start") val trackStart: Date?,
    @SerializedName("track_end") val trackEnd: Date?,
    @SerializedName("face_id") val faceId: String?,
    @SerializedName("owner_id") val ownerId: String?,
    @SerializedName("camera_id") val cameraId: String?,
    @SerializedName("face_gallery_id") val faceGalleryId: String?,
    @SerializedName("images") val rawImages: Map<String, PhotoThumbnail>?,
    @SerializedName("decision") val decision: String?,
    @SerializedName("decision_meta") val decisionMeta: Any?,
    @SerializedName("biometric_info") val biometricInfo: Any?,
    @SerializedName("confidence_percent") val confidencePercent: Float?,
    @SerializedName("matched_image") val rawMatchedImage: Map<String, PhotoThumbnail>?,
    @SerializedName("page_marker") val pageMarker: String?
) {
    /**
     * Rebuilt by fetchThumbnails on every read; with no backing field, Gson neither fills nor
     * writes it.
     */
    val imagesMap: Map<Int, PhotoThumbnail> get() = rawImages.fetchThumbnails()
    val matchedImagesMap: Map<Int, PhotoThumbnail> get() = rawMatchedImage.fetchThumbnails()
}
