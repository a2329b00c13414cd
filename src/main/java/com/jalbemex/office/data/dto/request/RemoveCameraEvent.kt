/*
 * Gson request body naming a camera and one of its events by integer keys.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class RemoveCameraEvent(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("event_pk")
    val eventId: Int,
)
