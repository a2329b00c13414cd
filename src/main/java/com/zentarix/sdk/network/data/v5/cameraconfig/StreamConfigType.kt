package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * The camera's main and secondary stream, keyed "streams/<index>/..." in the config.
 */
enum class StreamConfigType(val index: Int) { Main(0), Sub(1) }
