/*
 * Camera shapes that Gson maps from wire strings, with a lookup by string in the companion.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

enum class CameraFormFactor(val value: String) {
    @SerializedName("home")
    HOME("home"),
    @SerializedName("bullet")
    BULLET("bullet"),
    @SerializedName("cupola")
    CUPOLA("cupola");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Built once from every constant, keyed by its value.
         */
        private val map = values().associateBy(CameraFormFactor::value)
        /**
         * Gives null for a string matching no value, e.g. "dome".
         */
        fun valueOf(value: String) = map[value]
    }
}
