/*
 * Reads one permission recipient into GranteePermissions: an email as the name, a numeric uid as
 * the id, and the rights element as text.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.zentarix.sdk.network.data.v4.GranteePermissions
import com.zentarix.sdk.network.utils.optElement
import com.zentarix.sdk.network.utils.optString
import java.lang.reflect.Type

/**
 * Serializer for permission recipients
 */
internal class GranteePermissionsDeserializer : JsonDeserializer<GranteePermissions> {

    /**
     * The uid is read only when the invite lookup yields null. If it is not a JSON primitive,
     * granteeId becomes null. The permission is the element's toString, so it keeps the rights as
     * JSON text rather than as a parsed value.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GranteePermissions = GranteePermissions(
        granteeName = json.optString(Schema.EMAIL),
        // An invite has no user id
        granteeId = if (json.optString(Schema.INVITE) == null)
            (json.optElement(Schema.UID) as? JsonPrimitive)?.asJsonPrimitive?.asLong
        else null,
        permission = json.optElement(Schema.RIGHTS).toString()
    )

    private object Schema {
        const val EMAIL = "email"
        const val UID = "uid"
        const val INVITE = "invite"
        const val RIGHTS = "rights"
    }

}
