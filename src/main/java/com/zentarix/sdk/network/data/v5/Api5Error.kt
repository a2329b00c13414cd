/*
 * Gson-mapped error body with a code and a message, able to tell whether the error means the
 * session token can no longer be used.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.common.ApiBaseError

internal data class Api5Error(
        @SerializedName("code")
        override val code: String,
        @SerializedName("message")
        override val message: String
) : ApiBaseError() {
    override val isAuthError: Boolean get() {
        // True when the code matches any listed code, or the message matches a listed non-null
        // message, so code "X" with message "Token expired" counts; TOKEN_RELOGIN matches only by
        // code.
        return authErrors.any { (code, message) ->  this.code == code || (message != null && this.message == message) }
    }

    companion object {
        private val authErrors = listOf(
                "TOKEN_NOT_FOUND" to "Token not found",
                "TOKEN_REVOKED" to "Token closed",
                "TOKEN_EXPIRED" to "Token expired",
                "TOKEN_RELOGIN" to null
        )
    }
}
