package com.zentarix.sdk.network.data.v5.cameraconfig

/**
 * Конфигурация конкретной характеристики стрима (битрейт, fps, разрешение)
 * @param T - тип значения характеристики стрима
 * @param streamType - [StreamConfigType] - тип стрима, для которого нужно получить конфигурацию. [StreamConfigType.Main] или [StreamConfigType.Sub].
 * @param parameterType - [StreamParameterConfigType] - тип характеристики стрима, для которого нужно получить конфигурацию. Может быть [Bitrate], [Fps], или [Resolution].
 * @property value - текущее значение.
 * @property range - [List<T>] - список допустимых значений текущей характеристики стрима.
 */
class StreamParameterConfig<T : Any> internal constructor(
    val streamType: StreamConfigType,
    val parameterType: StreamParameterConfigType,
    private val config: RangeConfig<T>,
) {

    /**
     * These getters read through to config on every access, so this object holds no separate copy.
     */
    val value get() = config.value

    val lastKnownValue get() = config.lastKnownValue

    val range get() = config.range

    val state get() = config.state

    /**
     * Создать patch для указанного параметра стрима.
     * @param newValue - новое значение. Обязательно должно принадлежать [range]. В ином случае выбрасывает [IllegalArgumentException].
     * @return - Map<String. Any> - объект, в ключе которого указан путь в конфиге, в котором лежит то, что хотим изменить.
     * В значении хранится newValue.
     * @see createPatch
     */
    fun createPatch(newValue: T): Map<String, Any> {
        // Membership uses equality with the listed values, so a bitrate lying between two allowed
        // entries is still rejected with IllegalArgumentException before any patch exists.
        require(newValue in range) {
            "Value should be one of $range"
        }
        // Same key as used when parsing, so the patch targets the value this object was built
        // from.
        return createPatch(getKey(streamType, parameterType), newValue)
    }
}
