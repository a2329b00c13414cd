/*
 * Builds and prints serverId:cameraId tags; the constructor is private, so tags come only from the
 * valueOf factories, and valueOf(String) parses what toString writes.
 */
package com.zentarix.sdk.core.data

/**
 * Camera tag that (together with server tag) uniquely identifies camera.
 */
data class CameraTag private constructor(val serverId: String, val cameraId: Int) {
    override fun toString(): String = "$serverId:$cameraId"

    companion object {
        @JvmStatic
        fun valueOf(cameraId: String): CameraTag {
            val tag = cameraId.split(':')

            // "srv:5" gives server srv and camera 5; text with no colon becomes the server part
            // with camera 0, and a non-numeric camera part makes toInt throw.
            return if (tag.size > 1) CameraTag(tag[0], tag[1].toInt()) else CameraTag(cameraId, 0)
        }

        @JvmStatic
        fun valueOf(serverId: String?, cameraId: Int): CameraTag = CameraTag(serverId
            ?: "<unknown>", cameraId)

        @JvmStatic
        fun cameraIdOf(serverId: String?, cameraId: Int): String = valueOf(serverId, cameraId).toString()
    }
}
