package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.AttachmentMethodType

/**
 * Описание модели камеры определённого вендора
 *
 * @property vendorId Идентификатор вендора камеры
 * @property vendorName Название вендора камеры
 * @property modelId Идентификатор модели камеры
 * @property modelAlias Название модели камеры
 * @property attachmentMethods Доступные для данной камеры методы подключения
 * @property logoUrl Url логотипа камеры (если он есть). null если отсутсвует
 * @property scanningLedColor Цвет светодиода в режиме сканирования. null если отсутствует
 */
data class ModelInfo(
    @SerializedName("vendor_id")
    val vendorId: String?,
    @SerializedName("vendor_name")
    val vendorName: String,
    @SerializedName("model_id")
    val modelId: String?,
    @SerializedName("model_alias")
    val modelAlias: String,
    @SerializedName("methods")
    val attachmentMethods: List<AttachmentMethodType>,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("scanning_led_color")
    val scanningLedColor: String?,
)
