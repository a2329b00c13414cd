/*
 * Two gallery kinds, mapped to and from the JSON strings "known" and "unknown".
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName

enum class FaceGalleryType {
    @SerializedName("known") KNOWN,
    @SerializedName("unknown") UNKNOWN
}
