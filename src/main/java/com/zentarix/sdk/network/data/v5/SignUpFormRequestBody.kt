package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Структура тела запроса получения формы регистрации
 *
 * @param partnerId - ID партнера
 * @param clientLanguage - Язык, на котором отображать форму
 * @param clientType - Тип клиента
 * @param ip - IP адрес устройства, с которого отправлен запрос
 */
data class SignUpFormRequestBody(
    @SerializedName("partner_id")
    val partnerId: String,
    @SerializedName("client_language")
    val clientLanguage: String,
    @SerializedName("client_type")
    val clientType: String,
    val ip: String?
)
