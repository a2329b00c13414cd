package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Дата-класс для формирования тел запросов к одному из plugin'ов камеры
 *
 * @property plugin Имя plugin'а
 * @property method HTTP-метод запроса
 * @property options Map с параметрами для HTTP-метода
 */
open class PluginRequestModel(
    @SerializedName("plugin")
    val plugin: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("options")
    val options: Map<String, Any?>? = null
)
