/*
 * Holds a gallery's id, name and color text.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import android.graphics.Color
import com.google.gson.annotations.SerializedName

class NotificationFaceGallery(
    val id: String?,
    val name: String?,
    @SerializedName("color")
    val rawColor: String?
){
    /**
     * A null rawColor gives null; otherwise Color.parseColor turns text such as "#FF0000" into an
     * ARGB int.
     */
    fun fetchColor(): Int? = rawColor?.let (Color::parseColor)
}
