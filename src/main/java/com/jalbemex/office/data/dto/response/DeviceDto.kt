/*
 * Gson model of one device entry; every field is nullable, so an absent JSON key leaves its
 * property null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class DeviceDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("registration_id") val registrationId: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("date_created") val dateCreated: String?,
    @SerializedName("type") val type: String?
)
