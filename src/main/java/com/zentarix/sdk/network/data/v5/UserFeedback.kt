package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Сообщение для обратной связи с поддержкой
 *
 * @param receiverEmail Email обратной связи с поддержкой
 * @param senderEmail Email пользователя
 * @param name Имя пользователя
 * @param phone Телефон пользователя
 * @param text Текст сообщения
 * @param subject Тема сообщения
 */
data class UserFeedback(
    @SerializedName(value = "receiver_email") val receiverEmail: String,
    @SerializedName(value = "sender_email") val senderEmail: String?,
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "phone") val phone: String?,
    @SerializedName(value = "text") val text: String?,
    @SerializedName(value = "subject") val subject: String?
)
