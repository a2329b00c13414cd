/*
 * Parses one archive date-range entry: a "yyyy-MM-dd" day string into a Date, plus an integer
 * coverage value.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.v5.ArchiveDateRangeResponseItem
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

internal class ArchiveDateRangeResponseItemDeserializer : JsonDeserializer<ArchiveDateRangeResponseItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArchiveDateRangeResponseItem {
        val inputJsonObject = json.asJsonObject

        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls. It parses in the default time zone, giving midnight of that day locally. Text
        // that does not match throws ParseException.
        return ArchiveDateRangeResponseItem(
            date = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(inputJsonObject.get("date").asString)!!,
            coverage = inputJsonObject.get("coverage").asInt
        )
    }
}
