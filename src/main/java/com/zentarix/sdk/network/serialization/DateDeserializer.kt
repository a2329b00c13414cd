package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads a Unix timestamp in seconds, fraction allowed, as DateSerializer writes it: 1.5 gives
 * 1500 ms.
 */
internal class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date = Date((json.asDouble * 1000).toLong())
}
