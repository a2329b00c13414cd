/*
 * One cell of a layout: a raw camera reference string plus its grid position, span and object_fit
 * mode.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.net.URISyntaxException

data class CameraLayoutItem @JvmOverloads constructor(
    @SerializedName("camera") private val cameraUriString: String,
    val column: Int,
    val row: Int,
    @SerializedName("colspan") val width: Int,
    @SerializedName("rowspan") val height: Int,
    @SerializedName("object_fit") val objectFit: String = "contain"
) {
    /**
     * Parsed again on each read, so a malformed string fails here, not during deserialization.
     */
    val cameraUri: CameraUri
        @Throws(URISyntaxException::class)
        get() = CameraUri.parse(cameraUriString)
}
