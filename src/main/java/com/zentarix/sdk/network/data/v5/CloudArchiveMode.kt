/*
 * Cloud archive modes, mapped to and from lower-case JSON strings; getModeName returns that same
 * string.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class CloudArchiveMode(private val modeName: String) {
    @SerializedName("off") OFF("off"),
    @SerializedName("events") EVENTS("events"),
    @SerializedName("continuous") CONTINUOUS("continuous");

    fun getModeName(): String = modeName
}
