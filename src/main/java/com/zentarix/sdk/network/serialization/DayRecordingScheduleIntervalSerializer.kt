/*
 * Converts a RecordingDayScheduleInterval to and from the nested JSON shape {"start_time",
 * "end_time", "value": {"mode"}}. The same four key constants are used in both directions, so
 * serialize and deserialize stay symmetric. The mode text goes through
 * RecordingScheduleMode.fromString when read. It is wrapped in an IntervalScheduleValueWrapper to
 * become the interval's value.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zentarix.sdk.network.data.v5.IntervalScheduleValueWrapper
import com.zentarix.sdk.network.data.v5.RecordingDayScheduleInterval
import com.zentarix.sdk.network.data.v5.RecordingScheduleMode
import java.lang.reflect.Type

internal class DayRecordingScheduleIntervalSerializer :
    JsonSerializer<RecordingDayScheduleInterval?>,
    JsonDeserializer<RecordingDayScheduleInterval?> {

    override fun serialize(
        src: RecordingDayScheduleInterval?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        context!!

        // When src is null, the serializer returns this object empty, so a null interval is
        // written as {} rather than JSON null.
        val recordingScheduleJson = JsonObject()

        // Fill recording schedule data
        src ?: return recordingScheduleJson

        recordingScheduleJson.add(startTimeField, JsonPrimitive(src.startTime))
        recordingScheduleJson.add(endTimeField, JsonPrimitive(src.endTime))

        // Value object in daily schedule interval
        val scheduleValueJson = JsonObject()
        recordingScheduleJson.add(valueField, scheduleValueJson)

        // The mode is nested one level down, inside the "value" object, not at the top level.
        scheduleValueJson.add(modeField, JsonPrimitive(src.mode.mode))

        return recordingScheduleJson
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): RecordingDayScheduleInterval {
        // Each of the four keys must be present. A missing key gives a null element, and the
        // following asString or asJsonObject call on it throws.
        val jsonObject = json!!.asJsonObject
        return RecordingDayScheduleInterval(
            startTime = jsonObject[startTimeField].asString,
            endTime = jsonObject[endTimeField].asString,
            value = jsonObject[valueField].asJsonObject[modeField].asString
                .let { RecordingScheduleMode.fromString(it) }
                .let { IntervalScheduleValueWrapper(it) }
        )
    }

    companion object {
        private const val startTimeField = "start_time"
        private const val endTimeField = "end_time"
        private const val valueField = "value"
        private const val modeField = "mode"
    }
}
