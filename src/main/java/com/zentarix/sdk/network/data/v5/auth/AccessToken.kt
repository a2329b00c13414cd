package com.zentarix.sdk.network.data.v5.auth

import com.zentarix.sdk.network.requestsigning.RequestSigner
import com.zentarix.sdk.network.requestsigning.hmacSha1
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import java.util.Date

/**
 * Модель access token'а.
 *
 * @property createdAt Дата создания access token'а.
 */
class AccessToken(
    createdAt: Date,
    rawAccessToken: RawAccessToken
) : RawAccessToken(rawAccessToken, createdAt) {
    // region Properties

    /**
     * Статус возможности подписи запроса секретом [secret].
     *
     * @see AccessToken.signWithSecret
     */
    val canSignWithSecret: Boolean = !secret.isNullOrBlank()

    /**
     * Подписывает запросы секретом сессии.
     */
    internal val requestSigner: RequestSigner = RequestSigner(::signWithSecret)

    // endregion

    // region Constructors

    constructor(rawAccessToken: RawAccessToken) :
        this(rawAccessToken.rawCreatedAt ?: Date(), rawAccessToken)

    // endregion

    // region Methods

    val createdAt: Date
        get() = rawCreatedAt!!

    /**
     * Вычислена дата и время, когда токен перестанет быть активным.
     */
    val expiresAt: Date get() = Date(createdAt.time + (expiresIn.toLong()))

    /**
     * Адрес API-хоста; если схема не указана, добавляется "https://".
     */
    val apiHost: String get() =
        if (rawApiHost.contains("://")) {
            rawApiHost
        } else {
            "https://$rawApiHost"
        }

    /**
     * Подпись строки секретом [secret] сессии.
     *
     * @throws IllegalStateException Если у сессии не заполнено значение [secret].
     */
    private fun signWithSecret(data: String): String {
        // requestSigner calls this for every signed request. A null or blank secret makes every
        // signing attempt throw, so callers should check canSignWithSecret first.
        if (!canSignWithSecret) {
            throw IllegalStateException("Can't sign session without the hmac_secret.")
        }
        // The non-blank check above is what this assertion relies on. The secret is the HMAC-SHA1
        // key.
        return hmacSha1(data, secret!!)
    }

    /**
     * Получение JSON строки из объекта сессии
     */
    fun toJson(): String =
        ZentarixNetworkSdk.defaultGson.toJson(this, AccessToken::class.java)

    // endregion

    // region Companion

    companion object {

        /**
         * Получение объекта сессии из JSON строки
         */
        fun fromJson(json: String): AccessToken =
            ZentarixNetworkSdk.defaultGson.fromJson(json, AccessToken::class.java)

    }

    // endregion
}
