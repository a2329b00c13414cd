package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Структура тела запроса обновления вкладки камер
 *
 * @param name - Заголовок вкладки
 * @param columns - Количество колонок
 * @param rows - Количество строк
 */
data class UpdateCameraLayoutRequest(
    @SerializedName("items")
    val items: List<CameraLayoutItem>,
    @SerializedName("name")
    val name: String?,
    @SerializedName("columns")
    val columns: Int?,
    @SerializedName("rows")
    val rows: Int?
)
