/*
 * Camera feature identifiers. SerializedName maps each JSON string to a constant for Gson, and
 * toString gives back that same wire string.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

enum class CameraFeature(val value: String) {
    @SerializedName("zoom")
    ZOOM("zoom"),

    @SerializedName("speed_play")
    SPEED_UP_PLAYBACK("speed_play"),

    @SerializedName("ptz")
    PTZ("ptz"),

    @SerializedName("archive_record")
    ARCHIVE_RECORDING("archive_record"),

    @SerializedName("push_to_talk")
    PUSH_TO_TALK_MESSAGE("push_to_talk"),

    @SerializedName("push_to_talk_2")
    PUSH_TO_TALK_REALTIME("push_to_talk_2");

    /**
     * Returns the wire string rather than the constant name, so string building and string-keyed
     * lookups use the JSON form.
     */
    override fun toString(): String {
        return value
    }
}
