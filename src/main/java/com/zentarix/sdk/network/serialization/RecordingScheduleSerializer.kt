/*
 * Converts recording schedule JSON to and from RecordingSchedule objects with Gson.
 * Deserialization reads the timezone, data type, default mode and seven per-day arrays keyed by
 * two-letter day names. It then builds either the interval or the timestamp subtype, using the
 * explicit data type or inferring it from the day entries. Each day entry is handed to the Gson
 * context for binding. Serialization writes back only the non-null fields, and each day entry is
 * again serialized through the context.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zentarix.sdk.network.data.v5.DaySchedule
import com.zentarix.sdk.network.data.v5.DayScheduleTimestamp
import com.zentarix.sdk.network.data.v5.RecordingDayScheduleInterval
import com.zentarix.sdk.network.data.v5.RecordingSchedule
import com.zentarix.sdk.network.data.v5.RecordingScheduleInterval
import com.zentarix.sdk.network.data.v5.RecordingScheduleMode
import com.zentarix.sdk.network.data.v5.RecordingScheduleTimestamp
import com.zentarix.sdk.network.data.v5.ScheduleDataType
import com.zentarix.sdk.network.utils.optArray
import com.zentarix.sdk.network.utils.optElement
import com.zentarix.sdk.network.utils.optString
import java.lang.reflect.Type

class RecordingScheduleSerializer : JsonDeserializer<RecordingSchedule>, JsonSerializer<RecordingSchedule> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): RecordingSchedule {

        val jsonObject = json.asJsonObject
        val timeZone = jsonObject.optString(timeZoneField)
        // Declared var because the inference step below may replace a missing data type.
        var dataType = jsonObject.optString(dataTypeField)?.let { ScheduleDataType.fromString(it) }
        val defaultMode = jsonObject.optString(defaultModeField)?.let { RecordingScheduleMode.fromString(it) }
        val mondaySchedule = jsonObject.optElement(mondayField)?.asJsonArray
        val tuesdaySchedule = jsonObject.optElement(tuesdayField)?.optArray()
        val wednesdaySchedule = jsonObject.optElement(wednesdayField)?.optArray()
        val thursdaySchedule = jsonObject.optElement(thursdayField)?.optArray()
        val fridaySchedule = jsonObject.optElement(fridayField)?.optArray()
        val saturdaySchedule = jsonObject.optElement(saturdayField)?.optArray()
        val sundaySchedule = jsonObject.optElement(sundayField)?.optArray()

        // Without an explicit data type, entries carrying a "value" field mean an interval schedule
        if (dataType == null && listOfNotNull(
                mondaySchedule,
                tuesdaySchedule,
                wednesdaySchedule,
                thursdaySchedule,
                fridaySchedule,
                saturdaySchedule,
                sundaySchedule
            ).any { day -> day.any { it.asJsonObject.has("value") } }
        ) {
            // Example: with no data_type and "tu":[{"value":...}], the check matches and the
            // interval branch runs. If no entry in any day has "value", dataType stays null and
            // the timestamp branch runs. Each day entry must be a JSON object here, because
            // asJsonObject throws otherwise.
            dataType = ScheduleDataType.INTERVAL
        }

        // Any value other than INTERVAL, including null, selects the timestamp subtype.
        return if (dataType == ScheduleDataType.INTERVAL) {
            // Interval day lists stay null for days missing from the JSON, because
            // createDayScheduleInterval passes null through.
            RecordingScheduleInterval(
                timezone = timeZone,
                defaultMode = defaultMode,
                mondaySchedule = createDayScheduleInterval(mondaySchedule, context),
                tuesdaySchedule = createDayScheduleInterval(tuesdaySchedule, context),
                wednesdaySchedule = createDayScheduleInterval(wednesdaySchedule, context),
                thursdaySchedule = createDayScheduleInterval(thursdaySchedule, context),
                fridaySchedule = createDayScheduleInterval(fridaySchedule, context),
                saturdaySchedule = createDayScheduleInterval(saturdaySchedule, context),
                sundaySchedule = createDayScheduleInterval(sundaySchedule, context)
            )
        } else {
            // Timestamp day lists become empty for missing days, so both an absent key and an
            // empty array read back as an empty list.
            RecordingScheduleTimestamp(
                timezone = timeZone,
                defaultMode = defaultMode,
                mondaySchedule = createDayScheduleTimestamp(mondaySchedule, context),
                tuesdaySchedule = createDayScheduleTimestamp(tuesdaySchedule, context),
                wednesdaySchedule = createDayScheduleTimestamp(wednesdaySchedule, context),
                thursdaySchedule = createDayScheduleTimestamp(thursdaySchedule, context),
                fridaySchedule = createDayScheduleTimestamp(fridaySchedule, context),
                saturdaySchedule = createDayScheduleTimestamp(saturdaySchedule, context),
                sundaySchedule = createDayScheduleTimestamp(sundaySchedule, context)
            )
        }

    }

    override fun serialize(src: RecordingSchedule?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {

        val json = JsonObject()
        // A null source yields an empty JSON object rather than JsonNull.
        src ?: return json

        src.timezone?.let { json.add(timeZoneField, JsonPrimitive(it)) }
        // data_type is written only when the source has one, so the reader can skip inference when
        // the value round-trips.
        src.dataType?.let { json.add(dataTypeField, JsonPrimitive(it.mode)) }
        src.defaultMode?.let { json.add(defaultModeField, JsonPrimitive(it.mode)) }
        // Null days are omitted. An empty list is written as an empty array, which the interval
        // reader keeps apart from an absent day.
        src.mondaySchedule?.let { json.add(mondayField, serializeInterval(it, context)) }
        src.tuesdaySchedule?.let { json.add(tuesdayField, serializeInterval(it, context)) }
        src.wednesdaySchedule?.let { json.add(wednesdayField, serializeInterval(it, context)) }
        src.thursdaySchedule?.let { json.add(thursdayField, serializeInterval(it, context)) }
        src.fridaySchedule?.let { json.add(fridayField, serializeInterval(it, context)) }
        src.saturdaySchedule?.let { json.add(saturdayField, serializeInterval(it, context)) }
        src.sundaySchedule?.let { json.add(sundayField, serializeInterval(it, context)) }

        return json

    }

    /**
     * Used for both subtypes. Each entry goes through context.serialize, which picks the
     * serializer from the entry's runtime class.
     */
    private fun serializeInterval(daySchedule: List<DaySchedule>, context: JsonSerializationContext): JsonArray {
        val jsonArray = JsonArray()
        if (daySchedule.isEmpty()) {
            return jsonArray
        }
        for (schedule in daySchedule) {
            jsonArray.add(context.serialize(schedule))
        }
        return jsonArray
    }

    /**
     * Returns null when the day array is absent, otherwise binds every element as a
     * RecordingDayScheduleInterval.
     */
    private fun createDayScheduleInterval(jsonArray: JsonArray?, context: JsonDeserializationContext): List<RecordingDayScheduleInterval>? {
        return jsonArray?.map {
            context.deserialize<RecordingDayScheduleInterval>(
                it,
                RecordingDayScheduleInterval::class.java
            )
        }
    }

    /**
     * Never returns null; an absent day array maps to an empty list.
     */
    private fun createDayScheduleTimestamp(jsonArray: JsonArray?, context: JsonDeserializationContext): List<DayScheduleTimestamp> {
        return jsonArray?.map {
            context.deserialize<DayScheduleTimestamp>(
                it,
                DayScheduleTimestamp::class.java
            )
        } ?: emptyList()
    }

    /**
     * JSON key names, shared by the read and write paths so that both use the same keys.
     */
    companion object {
        private const val timeZoneField = "timezone"
        private const val dataTypeField = "data_type"
        private const val defaultModeField = "default_mode"
        private const val mondayField = "mo"
        private const val tuesdayField = "tu"
        private const val wednesdayField = "we"
        private const val thursdayField = "th"
        private const val fridayField = "fr"
        private const val saturdayField = "sa"
        private const val sundayField = "su"
    }

}
