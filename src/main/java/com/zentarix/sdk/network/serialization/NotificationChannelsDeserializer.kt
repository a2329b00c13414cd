/*
 * Collects notification channels from a "services" object whose values are arrays of arrays. The
 * service keys are ignored. Each inner array is turned into a NotificationChannels and appended to
 * one result list, in entry and array order. Any level that is absent, or that the opt helpers do
 * not return as the expected kind, is skipped.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.v4.NotificationChannels
import com.zentarix.sdk.network.utils.optArray
import com.zentarix.sdk.network.utils.optElement
import com.zentarix.sdk.network.utils.optObject
import java.lang.reflect.Type

/**
 * Serializer for notification channels
 */
internal class NotificationChannelsDeserializer : JsonDeserializer<NotificationChannels> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NotificationChannels {
        // The result starts empty, so input with no usable services still yields an empty list
        // rather than null.
        val list = NotificationChannels()
        json.optElement(Schema.SERVICES)?.let { channels ->
            channels.optObject()?.let { obj ->
                for ((_, value) in obj.entrySet()) {
                    // Only values that optArray returns as arrays are walked. Inside them, only
                    // items that are themselves arrays are added.
                    value.optArray()?.let { channel ->
                        for (item in channel) {
                            item.optArray()?.let { email ->
                                list.addAll(NotificationChannels(email))
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private object Schema {
        const val SERVICES = "services"
    }

}
