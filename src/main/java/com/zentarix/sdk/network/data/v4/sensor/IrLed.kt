/*
 * Infrared LED mode: off, on or auto, each read and written by Gson as its lowercase name.
 */
package com.zentarix.sdk.network.data.v4.sensor

import com.google.gson.annotations.SerializedName

@Deprecated(message = "Will be removed after migration to api5")
enum class IrLed(val value: String) {
    @SerializedName("off") OFF("off"),
    @SerializedName("on") ON("on"),
    @SerializedName("auto") AUTO("auto");

    /**
     * Gives the same lowercase text that Gson uses, so AUTO prints as auto.
     */
    override fun toString(): String {
        return value
    }
}
