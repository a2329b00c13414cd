/*
 * Reads the LED enabled flag from a keyed config map when constructed, and builds patches that set
 * it under the same key the read uses.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

class LedConfigMapper(configs: Map<String, CameraConfig>) {

    val ledConfig: CameraBooleanConfig?
        = configs
            .parseSyncable(LED_ENABLED_KEY)
            .asCameraBooleanConfig()


    companion object {
        private const val LED_ENABLED_KEY = "led/enabled"

        fun createEnablePatch(value: Boolean) =
            createPatch(LED_ENABLED_KEY, value)
    }
}
