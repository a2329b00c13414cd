/*
 * Gson request body for creating a server for a user, where the device identifier, its type, the
 * timezone and the attachment timeout are nullable.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class CreateServerRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("device_id_type")
    val deviceIdType: DeviceIdType?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("attachment_timeout")
    val attachmentTimeout: Int?,
)
