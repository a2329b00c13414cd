/*
 * Builds a SharedEvent from its JSON. Top-level text fields fall back to "<unknown>", and the
 * optional "source" object supplies the camera, the id, the type and the time.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.core.data.CameraTag
import com.zentarix.sdk.network.data.v4.SharedEvent
import com.zentarix.sdk.network.utils.optElement
import com.zentarix.sdk.network.utils.optInt
import com.zentarix.sdk.network.utils.optObject
import com.zentarix.sdk.network.utils.optString
import java.lang.reflect.Type
import java.util.Date

class SharedEventDeserializer : JsonDeserializer<SharedEvent> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SharedEvent {

        // When "source" is missing, the camera id is built from a null server and camera 0, and id
        // and type stay null.
        val source = json.optElement("source")?.optObject()

        val cameraId = CameraTag.cameraIdOf(
            serverId = source?.optString("server"),
            cameraId = source?.optInt("camera", 0) ?: 0
        )

        // "time" is read as epoch milliseconds. A missing source or time gives Date(0).
        val millis = source?.optElement("time")?.asLong ?: 0L
        val timestamp = Date(millis)

        return SharedEvent(
            token = json.optString("token") ?: "<unknown>",
            pageUrl = json.optString("page") ?: "<unknown>",
            name = json.optString("name") ?: "<unknown>",
            description = json.optString("description") ?: "<unknown>",
            cameraId = cameraId,
            clipUrl = json.optString("clip") ?: "<unknown>",
            previewUrl = json.optString("preview") ?: "<unknown>",
            id = source?.optString("id"),
            type = source?.optString("type"),
            timestamp = timestamp
        )

    }

}
