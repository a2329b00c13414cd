/*
 * Camera permission query by camera id.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

class GetCameraPermissionsRequest(
        @SerializedName("object_id")
        val cameraId: String,

        @SerializedName("explicit_only")
        val explicitOnly: Boolean
) {
    /**
     * Gson still serializes this private field under its own name, "object_type".
     */
    private val object_type: String = "camera"
}
