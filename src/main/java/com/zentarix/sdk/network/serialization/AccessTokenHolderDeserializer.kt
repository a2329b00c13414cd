/*
 * Builds an AccessTokenHolder from a response whose fields sit under a "result" object. The
 * absolute "expires" time in seconds becomes a lifetime in seconds counted from the local clock.
 * The token type, client type and client version are fixed strings, and the scope array is
 * flattened to one string. Any required field that is missing makes its getAsJsonPrimitive call
 * yield null, and the following read then throws.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.AccessTokenHolder
import com.zentarix.sdk.network.data.v5.auth.RawAccessToken
import java.lang.reflect.Type
import java.util.Date
import kotlin.math.roundToInt

internal class AccessTokenHolderDeserializer : JsonDeserializer<AccessTokenHolder> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccessTokenHolder {
        val result = json.asJsonObject.getAsJsonObject("result")

        // Multiplying by MILLISEC (1000) converts seconds to milliseconds, so the value can be
        // compared with Date.time.
        val expireAt = result.getAsJsonPrimitive("expires").asDouble
            .times(MILLISEC)
        val issuedAt = Date()
        val timeNow = issuedAt.time.toDouble()

        // For example, if expires is 1800 s after now, then (expireAt - timeNow) / 1000 gives
        // 1800.0, which rounds to 1800. A time that is already past, or that rounds to 0, falls
        // back to 3600 seconds.
        var expiresIn = ((expireAt - timeNow) / MILLISEC).roundToInt()
        if (expiresIn <= 0) {
            expiresIn = DEFAULT_EXPIRE_IN_SECONDS
        }

        // A scope of ["read", "write"] becomes "read write". Every array element must be a
        // primitive readable as a string.
        val scopes = result.getAsJsonArray("scope")
            .joinToString(" ") { it.asString }

        // The owner id arrives as a string and is parsed with toLong, which throws on non-numeric
        // text.
        val rawToken = RawAccessToken(
            rawCreatedAt = issuedAt,
            tokenType = "cloned-token-type",
            id = result.getAsJsonPrimitive("id").asString,
            expiresInSeconds = expiresIn,
            refreshToken = result.getAsJsonPrimitive("refresh_token").asString,
            rawApiHost = result.getAsJsonPrimitive("api_host").asString,
            scope = scopes,
            ownerType = result.getAsJsonPrimitive("owner_type").asString,
            ownerId = result.getAsJsonPrimitive("owner_id").asString.toLong(),
            clientType = "android",
            clientVersion = "cloned-version",
            secret = result.getAsJsonPrimitive("hmac_secret").asString
        )

        return AccessTokenHolder(
            value = AccessToken(rawToken)
        )
    }

    companion object {
        private const val DEFAULT_EXPIRE_IN_SECONDS = 3600
        private const val MILLISEC = 1000f
    }
}
