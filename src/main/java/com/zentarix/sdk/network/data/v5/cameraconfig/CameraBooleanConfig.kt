/*
 * Turns a config-and-state pair into a Boolean config, giving null when the pair is missing or its
 * value isn't a Boolean.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

data class CameraBooleanConfig(
    val isEnabled: Boolean,
    val state: CameraConfigState
)

internal fun Pair<CameraConfig, CameraConfigState>?.asCameraBooleanConfig(): CameraBooleanConfig? {
    val localConfig = this ?: return null
    return (localConfig.first.value as? Boolean)
        ?.let { CameraBooleanConfig(it, localConfig.second) }
}
