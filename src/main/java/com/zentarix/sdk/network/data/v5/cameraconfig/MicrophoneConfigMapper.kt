/*
 * Reads the microphone enabled flag and sensitivity from a keyed config map when constructed, and
 * builds a patch for each under the same key its read uses.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

class MicrophoneConfigMapper(configs: Map<String, CameraConfig>) {

    val microphoneEnabledConfig: CameraBooleanConfig?
        = configs
            .parseSyncable(MICROPHONE_ENABLED_KEY)
            .asCameraBooleanConfig()

    /**
     * Null when the value or range is missing, or when fewer than two range entries convert to
     * integers.
     */
    val microphoneSensitivityConfig: PointInIntRangeConfig?
        = configs
            .parseSyncable(MICROPHONE_SENSITIVITY_KEY)
            .asPointInIntRange()


    companion object {
        private const val MICROPHONE_ENABLED_KEY = "microphone/enabled"
        private const val MICROPHONE_SENSITIVITY_KEY = "microphone/sensitivity"

        fun createMicrophoneEnabledPatch(value: Boolean) =
            createPatch(MICROPHONE_ENABLED_KEY, value)

        fun createMicrophoneSensitivityPatch(value: Int) =
            createPatch(MICROPHONE_SENSITIVITY_KEY, value)
    }
}
