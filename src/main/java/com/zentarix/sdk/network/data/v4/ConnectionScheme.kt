/*
 * Maps connection-scheme strings from the API to enum values.
 */
package com.zentarix.sdk.network.data.v4

enum class ConnectionScheme {
    UNKNOWN,
    SERVER_TO_CLOUD,
    CAMERA_TO_CLOUD;

    companion object {

        @kotlin.jvm.JvmStatic
        fun fromString(scheme: String) = when (scheme) {
            "server2cloud" -> SERVER_TO_CLOUD
            "camera2cloud" -> CAMERA_TO_CLOUD
            else -> UNKNOWN
        }

    }

}
