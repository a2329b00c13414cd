/*
 * Sends an enable flag for the camera named by camera_pk.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class EnablePushNotificationRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("enable")
    val enable: Boolean
)
