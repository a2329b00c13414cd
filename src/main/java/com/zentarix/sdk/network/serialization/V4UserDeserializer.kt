/*
 * Maps the v4 user JSON into a User. It reads the nested "services.rights",
 * "default_service_settings.event_clips" and "special_offers.event_clips" objects, and every
 * missing value falls back to a default.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.v4.User
import com.zentarix.sdk.network.data.v5.auth.LoginType
import com.zentarix.sdk.network.utils.optBoolean
import com.zentarix.sdk.network.utils.optElement
import com.zentarix.sdk.network.utils.optInt
import com.zentarix.sdk.network.utils.optObject
import com.zentarix.sdk.network.utils.optString
import java.lang.reflect.Type
import java.util.Date

class V4UserDeserializer : JsonDeserializer<User> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User {

        val services = json.optElement("services")
        val rights = services?.optElement("rights")?.optObject()
        val defaultServiceSettings = json.optElement("default_service_settings")
            ?.optElement("event_clips")
        // eventClipsMode below is the negation of this value, so clips count as on unless "off" is
        // explicitly true.
        val isEventClipsOff = defaultServiceSettings?.optBoolean("off") ?: false
        val specialOffers = json.optElement("special_offers")
            ?.optElement("event_clips")
            ?.optObject()
            ?.optBoolean("show_to_user") ?: false

        // A true "business" flag forces accountType to "business" whatever account_type says.
        // regtime is truncated to whole seconds before scaling, for example 12.9 becomes 12000 ms.
        // dnd_until is scaled before truncation, so 12.5 becomes 12500 ms.
        return User(
            login = json.optString("login") ?: "",
            isActive = rights?.optBoolean("active") ?: false,
            limit = rights?.optInt("limit") ?: 0,
            option = rights?.optString("option"),
            billingVersion = json.optInt("billver"),
            showEventClipsSpecialOfferToUser = specialOffers,
            eventClipsMode = !isEventClipsOff,
            accountType = if (json.optBoolean("business", false)) "business" else json.optString("account_type") ?: "personal",
            isEventClipsFeatureAvailable = json.optBoolean("event_clips_available"),
            partnerId = json.optString("partner_id"),
            registrationTime = Date(json.optDoubleValue("regtime").toLong() * 1000),
            loginType = when (json.optString("login_type") ?: "email") {
                // The login type is matched against the enum's wire values, and a missing field is
                // treated as email.
                LoginType.EMAIL.value -> LoginType.EMAIL
                LoginType.PHONE.value -> LoginType.PHONE
                else -> LoginType.EMAIL // unknown login types default to email
            },
            userBilling = json.optBoolean("user_billing"),
            showEmailVerificationBanner = json.optBoolean("show_email_verification_banner", false),
            dndUntilMillis = (json.optDoubleValue("dnd_until") * 1000).toLong()
        )

    }

    /**
     * Accepts numbers and numeric strings alike, because asString returns a number primitive's
     * text. A missing, non-primitive or unparsable value yields 0.0.
     */
    private fun JsonElement.optDoubleValue(key: String): Double =
        optElement(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull() ?: 0.0

}
