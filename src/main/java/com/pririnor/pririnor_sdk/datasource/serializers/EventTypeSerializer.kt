/*
 * Decodes socket events whose payload is a BaseEvent by supplying concrete choices to
 * SocketEventPolymorphicSerializer. The base class parses the JSON shape and calls back here to
 * pick a payload deserializer, either by action name or, for confirmations, from the whole object.
 * The constructor's serializer is used only to describe payload slots in the descriptor.
 */
package com.pririnor.pririnor_sdk.datasource.serializers

import com.pririnor.pririnor_sdk.datasource.network.events.BaseEvent
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperator
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperatorTyping
import com.pririnor.pririnor_sdk.datasource.network.events.ConfirmEvent
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class EventTypeSerializer(
    dataSerializer: KSerializer<BaseEvent>,
) : SocketEventPolymorphicSerializer<BaseEvent>(BaseEvent::class) {

    /**
     * Replaces the base class's empty descriptor with one element per event shape (Action, ID,
     * Simple and Unknown), each naming its fields. The base class's JSON handling does not read
     * this descriptor.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("SocketEventPolymorphicSerializer<BaseEvent>", PolymorphicKind.SEALED) {
            element("Action", buildClassSerialDescriptor("Action") {
                element("action_name", String.serializer().descriptor)
                element("data", dataSerializer.descriptor)
            })
            element("ID", buildClassSerialDescriptor("ID") {
                element("id", String.serializer().descriptor)
                element("data", dataSerializer.descriptor)
            })
            element("Simple", dataSerializer.descriptor)
            element("Unknown", buildClassSerialDescriptor("Unknown") {
                element("details", JsonElement.serializer().descriptor)
            })
        }

    /**
     * Matching is exact on the action_name text, so "message" works but "Message" or a trailing
     * space falls to error(), which throws IllegalStateException before any data is decoded.
     */
    override fun selectActionDeserializer(actionName: String): DeserializationStrategy<BaseEvent> {
        return when (actionName) {
            "message" -> MessageEvent.serializer()
            "change operator" -> ChangeOperator.serializer()
            "change operator_typing" -> ChangeOperatorTyping.serializer()
            else -> error("Unknown event action: \"$actionName\"")
        }
    }

    /**
     * Every object carrying event_id decodes as a ConfirmEvent whatever else it holds, so the
     * element is never inspected. The base class feeds this strategy the whole object, event_id
     * included.
     */
    override fun selectIDDeserializer(element: JsonObject): DeserializationStrategy<BaseEvent> {
        return ConfirmEvent.serializer()
    }
}
