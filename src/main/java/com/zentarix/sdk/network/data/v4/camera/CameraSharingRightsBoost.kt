/*
 * Holds an active flag and an integer limit increase for sharing rights, read from JSON.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

data class CameraSharingRightsBoost(
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("inc_limit")
    val limitBoost: Int,
)
