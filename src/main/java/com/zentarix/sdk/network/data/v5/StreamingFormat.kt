package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * DEFAULT leaves the format to the server, so it is never sent.
 */
enum class StreamingFormat(private val value: String) {
    DEFAULT(""),
    @SerializedName("hls") HLS("hls"),
    @SerializedName("flv") FLV("flv"),
    @SerializedName("rtsp") RTSP("rtsp");

    override fun toString(): String = value
}
