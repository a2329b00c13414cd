package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * The websocket address of a live preview (or voice message) channel.
 */
data class LivePreviewChannel(
    @SerializedName("url") val url: String?
)
