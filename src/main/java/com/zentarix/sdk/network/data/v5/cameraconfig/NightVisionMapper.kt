/*
 * Reads the night vision mode, its last known value and allowed modes from a keyed config map, and
 * builds a patch carrying a mode's wire string.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

class NightVisionMapper(configs: Map<String, CameraConfig>) {
    val nightVisionState: RangeConfig<NighVisionMode>?
        = configs
            .parseSyncable(NIGHT_VISION_MODE_KEY)
            ?.transformToRangeConfig(::mapToNighVisionMode)

    companion object {
        private const val NIGHT_VISION_MODE_KEY = "night_vision/mode"

        fun createNightVisionPatch(newMode: NighVisionMode) =
            createPatch(NIGHT_VISION_MODE_KEY, newMode.value)
    }
}

/**
 * A non-String value makes the cast throw, while null passes through as null.
 */
private fun mapToNighVisionMode(value: Any?): NighVisionMode? =
    (value as String?)?.let { NighVisionMode.fromString(it) }
