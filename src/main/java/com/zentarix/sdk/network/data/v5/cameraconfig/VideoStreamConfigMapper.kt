package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * Для [CameraConfig] создаёт конфигурации для всех стримов: главного и доп.
 * Конфигурация содержит констреированное значение, диапазон изменения, тип значения и состояние конфигурации: обновлена/не синхронизирована.
 */
class VideoStreamConfigMapper(configs: Map<String, CameraConfig?>) {

    /**
     * Both read the same map, and either stream's parameters can be null independently.
     */
    val mainStreamConfigMapper = StreamConfigMapper(configs, StreamConfigType.Main)
    val subStreamConfigMapper = StreamConfigMapper(configs, StreamConfigType.Sub)
}
