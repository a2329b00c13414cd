/*
 * Masks secrets in strings by registering named entries in a SequentialStringMapper, which
 * receives every StringMapper call. The constructor installs key-based entries for the password,
 * access token, refresh token and hmac_secret values, and plain-text entries for a token passed in
 * at construction. onNewAccessToken adds plain-text entries for tokens that arrive later.
 * mapDictValues reuses the key-based entries to mask matching dictionary values.
 */
package com.zentarix.sdk.network.service.secretkeeper

import com.zentarix.sdk.core.stringmasking.PartialStringMasking
import com.zentarix.sdk.core.stringmasking.SecretStringMasking
import com.zentarix.sdk.core.stringmasking.StringMapper
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.utils.valuemapper.HttpQueryValueMapper
import com.zentarix.sdk.network.utils.valuemapper.JsonStringValueMapper
import com.zentarix.sdk.network.utils.valuemapper.NamedStringMapper
import com.zentarix.sdk.network.utils.valuemapper.PlainStringMapper
import com.zentarix.sdk.network.utils.valuemapper.SequentialStringMapper

/**
 * StringMapper для секретов Network SDK.
 *
 * Обладает следующими возможностями:
 * - замена в строке plain значения секрета на его hash представление,
 * - замена в строке ключа=plain значение на ключ=hash,
 * - замена в строке ключа=значение на ключ=hash для выделенных ключей,
 * - маскирование полного значения пароля.
 *
 * @param maskChar -- символ, используемый для маскирования
 * @param accessToken - информация для маскирования плейн токена - доступные данные
 */
internal class NetworkSecretStringMapper(
    accessToken: AccessToken?,
    maskChar: Char = '*',
    private val mapper: SequentialStringMapper = SequentialStringMapper(),
) : StringMapper by mapper {

    /**
     * Declared before the init block, so it is already set when init calls onNewAccessToken; below
     * init it would still be null there. Token-like values share this mask, which is set with
     * maskLastN = 6.
     */
    private val hashMask = PartialStringMasking(maskLastN = 6, maskChar = maskChar)

    init {
        // Passwords get their own mask with a fixed length of 4, separate from the mask used for
        // token values.
        val passwordMask = SecretStringMasking(maskChar = maskChar, length = 4)
        accessToken?.let { onNewAccessToken(it) }
        mapper.withEntries {
            put(PASSWORD_KEY, HttpQueryValueMapper(PASSWORD_KEY, passwordMask))
            put(ACCESS_TOKEN_KEY, JsonStringValueMapper(ACCESS_TOKEN_KEY, hashMask))
            put(REFRESH_TOKEN_KEY, JsonStringValueMapper(REFRESH_TOKEN_KEY, hashMask))
            put("hmac_secret", JsonStringValueMapper("hmac_secret", hashMask))
        }
    }

    /**
     * Adds one plain-text entry for each name in ALL_ACCESS_TOKEN_KEYS, and all of them replace
     * the token id. Refresh-token and secret entries are added only when those values are
     * non-null. The -plain suffix keeps these names apart from the key-based entries.
     */
    fun onNewAccessToken(accessToken: AccessToken) {
        mapper.withEntries {
            ALL_ACCESS_TOKEN_KEYS.forEach { key ->
                put(
                    key = "$key-plain",
                    value = PlainStringMapper(substring = accessToken.id, valueMapper = hashMask),
                )
            }
            accessToken.refreshToken?.let { plain ->
                put("$REFRESH_TOKEN_KEY-plain", PlainStringMapper(substring = plain, valueMapper = hashMask))
            }
            accessToken.secret?.let { plain ->
                put("hmac_secret-plain", PlainStringMapper(substring = plain, valueMapper = hashMask))
            }
        }
    }

    /**
     * Copies dict and replaces a value when its key names an entry that is a NamedStringMapper
     * with a valueMapper; the replacement is that mapper's output on toString(). For example,
     * {password: qwerty, x: 1} masks only the password value and keeps x as 1. Null values are
     * left unchanged, and the appended pairs override the original keys.
     */
    fun mapDictValues(dict: Map<String, *>): Map<String, *> {
        return mapper.withEntries {
            val additionalEntries: List<Pair<String, String?>> = entries.map {
                val key = it.key
                val keyMapper = it.value as? NamedStringMapper
                val valueMapper = keyMapper?.valueMapper
                val value = dict[key]?.toString()
                if (valueMapper != null && value != null) {
                    key to valueMapper.map(value)
                } else {
                    null
                }
            }.filterNotNull()
            dict + additionalEntries
        }
    }

    companion object {
        const val ACCESS_TOKEN_KEY = "access_token"

        const val API5_ACCESS_TOKEN_KEY = ACCESS_TOKEN_KEY

        const val REFRESH_TOKEN_KEY = "refresh_token"

        const val PASSWORD_KEY = "password"

        /**
         * sessionId and session are the same strings as the query parameter names that the v4
         * interceptor adds.
         */
        val ALL_ACCESS_TOKEN_KEYS = listOf(
            ACCESS_TOKEN_KEY,
            "sessionId",
            "session",
        )
    }
}
