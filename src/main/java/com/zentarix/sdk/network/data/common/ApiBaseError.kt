package com.zentarix.sdk.network.data.common

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zentarix.sdk.network.data.v5.Api5Error
import com.zentarix.sdk.network.data.v5.auth.Api5AuthError
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.v4.Api4Error

/**
 * A parsed server error body. The three APIs spell it differently: v4 has "code_alias" and a
 * numeric "code", the OAuth endpoint has "error", v5 has a string "code".
 */
internal abstract class ApiBaseError {
    abstract val code: String
    abstract val message: String?
    abstract val isAuthError: Boolean

    companion object {
        fun fromJson(json: JsonElement): ApiBaseError {
            val body = json as? JsonObject ?: JsonObject()
            val type = when {
                body.has("code_alias") -> Api4Error::class.java
                body.has("error") -> Api5AuthError::class.java
                else -> Api5Error::class.java
            }
            return ZentarixNetworkSdk.defaultGson.fromJson(body, type)
        }
    }
}
