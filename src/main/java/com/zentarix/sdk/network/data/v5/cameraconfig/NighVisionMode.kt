/*
 * Night vision modes with their wire strings; fromString upper-cases the input and throws
 * IllegalArgumentException for unknown names.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

enum class NighVisionMode constructor(
    val value: String
) {
    ON("on"),
    OFF("off"),
    AUTO("auto");

    @Suppress("unused")
    companion object {
        fun fromString(value: String) =
            NighVisionMode.valueOf(value.uppercase())
    }
}
