/*
 * Nullable switches per event type; doorbellCall is read and written under the JSON key
 * doorbell-call.
 */
package com.zentarix.sdk.network.data.v5.notificationsettings

import com.google.gson.annotations.SerializedName

data class EventTypeSwitches(
    val sound: Boolean?,
    val motion: Boolean?,
    val status: Boolean?,
    @SerializedName("doorbell-call")
    val doorbellCall: Boolean?
)
