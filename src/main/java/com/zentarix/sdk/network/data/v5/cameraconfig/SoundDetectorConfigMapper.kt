package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * Для [CameraConfig] создаёт конфигурации для звукового детектора.
 * Конфигурация содержит констреированное значение, диапазон изменения, тип значения и состояние конфигурации: обновлена/не синхронизирована.
 * @param configs - map, в котором ключом является путь в конфиге камеры, а значением сам конфиг.
 * @see asCameraBooleanConfig
 * @see asPointInIntRange
 */
class SoundDetectorConfigMapper(configs: Map<String, CameraConfig?>) {

    val soundDetectorEnabledConfig: CameraBooleanConfig?
    val soundDetectorRangeConfig: PointInIntRangeConfig?

    init {
        // Each property is null when its key is absent, the stored config is null, or the config
        // has no state, because parseSyncable returns null then.
        soundDetectorEnabledConfig = configs.parseSyncable(SOUND_DETECTOR_ENABLED_KEY).asCameraBooleanConfig()
        soundDetectorRangeConfig = configs.parseSyncable(SOUND_DETECTOR_SENSITIVITY_KEY).asPointInIntRange()
    }

    companion object {
        /**
         * These paths are both the lookup keys in configs and the keys of the patches below, so
         * renaming one changes both reading and writing.
         */
        private const val SOUND_DETECTOR_ENABLED_KEY = "sound_detection/enabled"
        private const val SOUND_DETECTOR_SENSITIVITY_KEY = "sound_detection/sensitivity"

        /**
         * Создать патч для [SOUND_DETECTOR_ENABLED_KEY]
         * @param value - новое значение, включен ли на камере звуковой детектор.
         * @return - патч для конфига камеры [com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig]
         */
        fun createSoundDetectorEnabledPatch(value: Boolean) = createPatch(SOUND_DETECTOR_ENABLED_KEY, value)

        /**
         * Создать патч для [SOUND_DETECTOR_SENSITIVITY_KEY]
         * @param value - новое значение чувствительности для звуковывого детектора.
         * @return - патч для конфига камеры [com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig]
         */
        fun createSoundDetectorSensitivityPatch(value: Int) = createPatch(SOUND_DETECTOR_SENSITIVITY_KEY, value)
    }
}
