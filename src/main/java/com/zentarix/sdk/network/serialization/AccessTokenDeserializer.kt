/*
 * Turns an authentication response into an AccessToken, stamped with the local time at which it
 * was parsed. A response flagged for two-factor authentication never yields a token; it becomes an
 * exception that carries the parsed error body.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.error.TwoFactorAuthRequiredException
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.RawAccessToken
import com.zentarix.sdk.network.data.v5.auth.TwoFactorAuthRequiredError
import java.lang.reflect.Type
import java.util.Date

internal class AccessTokenDeserializer : JsonDeserializer<AccessToken> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccessToken {
        // A missing flag gives null and counts as false, so parsing goes on. Only an explicit true
        // stops it here, and the same JSON is then read as a TwoFactorAuthRequiredError.
        if (json.asJsonObject.get("proceed_with_2fa")?.asBoolean == true) {
            throw TwoFactorAuthRequiredException(
                context.deserialize<TwoFactorAuthRequiredError>(json, TwoFactorAuthRequiredError::class.java)
            )
        }
        // The local clock is read before the raw token is parsed, and that time is passed with the
        // token to AccessToken.
        val date = Date()
        val token =
            context.deserialize<RawAccessToken>(json, RawAccessToken::class.java)
        return AccessToken(date, token)
    }
}
