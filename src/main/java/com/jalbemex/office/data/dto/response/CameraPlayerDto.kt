/*
 * Gson target for a camera player response: camera id, name, access token, image size and a nested
 * auth block, all nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CameraPlayerDto(
    @SerializedName("camera_id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("image_width")
    val imageWidth: Int?,
    @SerializedName("image_height")
    val imageHeight: Int?,
    @SerializedName("auth")
    val auth: AuthDto?
)
