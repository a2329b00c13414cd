/*
 * Gson request body carrying a camera key and the new name to send with it.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class RenameCameraRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("name")
    val name: String
)
