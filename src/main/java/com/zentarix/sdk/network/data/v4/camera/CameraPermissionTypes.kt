/*
 * Access rights a camera grants. Gson parses them through SerializedName, and each constant keeps
 * its wire string for lookups and toString.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

enum class CameraPermissionTypes(val value: String) {
    @SerializedName("live")
    LIVE("live"),

    @SerializedName("archive")
    ARCHIVE("archive"),

    @SerializedName("ptz")
    PTZ("ptz"),

    @SerializedName("admin")
    ADMIN("admin"),

    @SerializedName("events")
    EVENTS("events");

    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Exact, case-sensitive lookup by wire string. For example,
         * CameraPermissionTypes["archive"] returns ARCHIVE, while null or an unknown string
         * returns null.
         */
        operator fun get(value: String?): CameraPermissionTypes? {
            return values().find { item -> item.value == value }
        }
    }
}
