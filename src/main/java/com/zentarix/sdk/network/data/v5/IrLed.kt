/*
 * Infrared LED states, each with the string sent for it.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Обозначение состояний индикатора
 */
enum class IrLed(val value: String) {
    /**
     * Reading also accepts the value with a trailing newline; writing emits the plain value.
     */
    @SerializedName(value = "off", alternate = ["off\n"])
    OFF("off"),

    @SerializedName(value = "on", alternate = ["on\n"])
    ON("on"),

    @SerializedName(value = "auto", alternate = ["auto\n"])
    AUTO("auto");

    override fun toString(): String {
        return value
    }
}
