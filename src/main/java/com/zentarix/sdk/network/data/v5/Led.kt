/*
 * On and off LED states with their wire strings; input with a trailing newline also parses.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Обозначение состояний индикатора
 */
enum class Led(val value: String) {
    @SerializedName(value = "on", alternate = ["on\n"])
    ON("on"),

    @SerializedName(value = "off", alternate = ["off\n"])
    OFF("off");

    override fun toString(): String {
        return value
    }

    /**
     * True only for ON, and false for OFF.
     */
    fun toBoolean(): Boolean {
        return this == ON
    }
}
