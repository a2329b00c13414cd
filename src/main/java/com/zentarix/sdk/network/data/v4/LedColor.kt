/*
 * LED colour enum; @SerializedName lets Gson map the lowercase JSON names, and value holds the
 * same name for manual lookup.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

enum class LedColor(val value: String) {
    @SerializedName("red")
    RED("red"),

    @SerializedName("orange")
    ORANGE("orange"),

    @SerializedName("yellow")
    YELLOW("yellow"),

    @SerializedName("green")
    GREEN("green"),

    @SerializedName("blue")
    BLUE("blue"),

    @SerializedName("indigo")
    INDIGO("indigo"),

    @SerializedName("violet")
    VIOLET("violet"),

    @SerializedName("white")
    WHITE("white"),

    @SerializedName("gray")
    GRAY("gray");

    companion object {
        /**
         * Built once from every constant. For example, "green" maps to GREEN, while unknown or
         * differently cased text returns null.
         */
        private val map = values().associateBy(LedColor::value)

        fun valueOf(value: String): LedColor? = map[value]
    }
}
