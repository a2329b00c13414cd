/*
 * Archive subscription state with its retention limit in days.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

data class CameraArchiveService(
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("days")
    val daysLimit: Int,
)
