/*
 * Gson request body for push subscription, with optional name, type, device and registration
 * fields.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * A plain class, so it gets no generated equals or copy; only active must be passed.
 */
class SubscribePushDtoRequest(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("registration_id")
    val registrationId: String? = null,
    @SerializedName("active")
    val active: Boolean
)
