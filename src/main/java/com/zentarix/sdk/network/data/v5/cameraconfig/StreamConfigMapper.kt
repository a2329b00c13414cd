package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * Для [CameraConfig] создаёт конфигурации для стрима.
 * Конфигурация содержит констреированное значение, lastKnownValue, диапазон изменения, тип значения и состояние конфигурации: обновлена/не синхронизирована.
 * @param type - [StreamConfigType] - тип стрима, для которого нужно получить конфигурацию. [StreamConfigType.Main] или [StreamConfigType.Sub].
 * @param configs - map, в котором ключом является путь в конфиге камеры, а значением сам конфиг.
 * @see transformToRangeConfig
 * @see createPatch
 */

class StreamConfigMapper(configs: Map<String, CameraConfig?>, val type: StreamConfigType) {

    val bitrateConfig: StreamParameterConfig<Int>?
    val fpsConfig: StreamParameterConfig<Int>?
    val resolutionConfig: StreamParameterConfig<String>?

    init {
        // Bitrate and fps go through mapToInt, which truncates any Number; resolution stays a
        // String.
        bitrateConfig = createConfig(configs, type, StreamParameterConfigType.Bitrate, ::mapToInt)
        fpsConfig = createConfig(configs, type, StreamParameterConfigType.Fps, ::mapToInt)
        resolutionConfig = createConfig(configs, type, StreamParameterConfigType.Resolution, ::mapToString)
    }

    companion object {
        private fun <T : Any> createConfig(
            configs: Map<String, CameraConfig?>,
            streamType: StreamConfigType,
            parameterType: StreamParameterConfigType,
            mapper: (Any?) -> T?
        ): StreamParameterConfig<T>? {
            // The key has the form "streams/<index>/<path>", the same one
            // StreamParameterConfig.createPatch writes to.
            val config = configs.parseSyncable(getKey(streamType, parameterType))
            // Null when the key is missing, has no state, or the range transform yields null, so a
            // caller sees no config for that parameter at all.
            val rangeConfig = config?.transformToRangeConfig(mapper) ?: return null
            return StreamParameterConfig(streamType, parameterType, rangeConfig)
        }
    }
}
