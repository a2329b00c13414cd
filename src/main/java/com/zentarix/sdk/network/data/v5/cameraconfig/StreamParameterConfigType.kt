package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * One parameter of a stream; path is its last segment in the config key.
 */
enum class StreamParameterConfigType(val path: String) {
    Bitrate("bitrate"), Fps("fps"), Resolution("resolution")
}
