/*
 * Gson-mapped comment on a face; every field is nullable, and created_at is parsed into a Date.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FaceComment(
    val id: String?,
    val author: String?,
    @SerializedName("created_at") val createdAt: Date?,
    val text: String?
)
