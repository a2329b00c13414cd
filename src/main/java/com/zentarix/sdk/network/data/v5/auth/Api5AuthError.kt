package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.common.ApiBaseError

/**
 * Ошибка аутентификации, которая возвращается в ответ на
 * неверный или истекший токен сессии.
 *
 * @property code Код ошибки аутентификации
 * @property reason Расшифровка кода ошибки
 */
internal data class Api5AuthError(
    @SerializedName("error") override val code: String,
    @SerializedName("error_description") override val message: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("retry_in") val retryIn: Double?
) : ApiBaseError() {

    /**
     * Only an exact, case-sensitive "invalid_grant" counts as an auth error. Any other code does
     * not, whatever reason or retryIn it carries.
     */
    override val isAuthError: Boolean get() = code == INVALID_GRANT

    private companion object {
        const val INVALID_GRANT = "invalid_grant"
    }

}
