/*
 * Writes a Date as whole Unix seconds instead of Gson's default date format.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

/**
 * Supporting class to serialize `java.util.Date` as Unix timestamp
 */
internal class DateSerializer : JsonSerializer<Date> {
    /**
     * Integer division drops the milliseconds, so a time of 1500 ms is written as 1 and 999 ms as
     * 0.
     */
    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.let { it.time / 1000L })
}
