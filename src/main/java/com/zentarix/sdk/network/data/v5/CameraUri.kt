package com.zentarix.sdk.network.data.v5

import java.net.URISyntaxException

/**
 * A camera reference in a layout, e.g. "local://?host=10.0.0.2&port=80&camera=1" for a camera
 * reached on the local network; any other scheme is kept as it is.
 */
open class CameraUri(val rawValue: String) {

    override fun toString(): String = rawValue

    companion object {
        private const val LOCAL_SCHEME = "local"

        @JvmStatic
        @Throws(URISyntaxException::class)
        fun parse(rawValue: String): CameraUri = when (java.net.URI(rawValue).scheme) {
            LOCAL_SCHEME -> LocalCameraUri(rawValue)
            else -> CameraUri(rawValue)
        }
    }
}
