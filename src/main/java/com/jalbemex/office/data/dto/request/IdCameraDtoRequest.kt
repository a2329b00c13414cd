/*
 * Gson request body whose single field, cameraId, serializes under the key camera_pk.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class IdCameraDtoRequest(
    @SerializedName("camera_pk")
    val cameraId: Int
)
