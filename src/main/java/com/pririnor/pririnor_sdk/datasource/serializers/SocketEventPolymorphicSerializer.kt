/*
 * Turns a socket message into one of four SocketEvent shapes and back, and works only with JSON
 * encoders and decoders. A bare JSON primitive becomes Simple, an object with action_name becomes
 * Action, one with event_id becomes ID, and any other object is kept as Unknown. Subclasses supply
 * payload deserializers through the two abstract select methods, which are called only after the
 * discriminating key has been read. Encoding resolves payload serializers itself from the
 * serializers module.
 */
package com.pririnor.pririnor_sdk.datasource.serializers

import com.pririnor.pririnor_sdk.datasource.network.events.SocketEvent
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.serializerOrNull

@OptIn(InternalSerializationApi::class)
public abstract class SocketEventPolymorphicSerializer<T : Any>(
    private val baseClass: KClass<T>,
) : KSerializer<SocketEvent<out T>> {

    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("SocketEventPolymorphicSerializer<${baseClass.simpleName}>", PolymorphicKind.SEALED)

    override fun deserialize(decoder: Decoder): SocketEvent<T> {
        // Any non-JSON format fails here with IllegalArgumentException, because the event shape is
        // chosen by inspecting the parsed JSON tree.
        require(decoder is JsonDecoder)
        val element = decoder.decodeJsonElement()
        // JsonNull is also a primitive, so a null message becomes Simple("null"), and the number 5
        // becomes Simple("5").
        if (element is JsonPrimitive) {
            return SocketEvent.Simple(element.content)
        }

        // A JSON array fails this require with IllegalArgumentException.
        require(element is JsonObject)
        // action_name is checked first, so an object carrying both keys is read as an Action and
        // its event_id is ignored.
        return when {
            "action_name" in element -> deserializeActionEvent(decoder, element)
            "event_id" in element -> deserializeIDEvent(decoder, element)
            else -> SocketEvent.Unknown(element.jsonObject)
        }
    }

    /**
     * Simple is written as a JSON string, and Action and ID are written as objects. Any other
     * value, Unknown included, throws IllegalStateException and nothing is written.
     */
    override fun serialize(encoder: Encoder, value: SocketEvent<out T>) {
        require(encoder is JsonEncoder)
        val data = if (value is SocketEvent.Simple) {
            encoder.json.encodeToJsonElement(String.serializer(), value.message)
        } else if (value is SocketEvent.Action)
            serializeActionEvent(encoder, value)
        else if (value is SocketEvent.ID) {
            serializeIDEvent(value)
        } else error("Unknown event type")

        encoder.encodeJsonElement(data)
    }

    private fun deserializeActionEvent(
        decoder: JsonDecoder,
        element: JsonObject,
    ): SocketEvent.Action<T> {
        // The name must be a JSON primitive, otherwise jsonPrimitive throws. The strategy is
        // chosen even when data is absent, so a subclass that rejects the name fails the decode
        // either way.
        val name = element["action_name"]!!.jsonPrimitive.content
        val strategy = selectActionDeserializer(name)
        // A missing data key leaves the payload null rather than failing the decode.
        val data =
            element["data"]?.let { decoder.json.decodeFromJsonElement(strategy, it) }

        return SocketEvent.Action(name, data)
    }

    private fun serializeActionEvent(
        encoder: JsonEncoder,
        value: SocketEvent.Action<out T>,
    ): JsonObject {
        // Lookup order is a serializer registered for baseClass in the serializers module, then
        // the payload class's own serializer; if neither exists, throwSubtypeNotRegistered raises
        // SerializationException.
        val dataSerializer = value.data?.let {
            val s = encoder.serializersModule.getPolymorphic(baseClass, it)
            s ?: it::class.serializerOrNull() ?: throwSubtypeNotRegistered(
                it::class,
                baseClass
            )
        }

        return buildJsonObject {
            put("action_name", value.actionName)
            // With null data the key is left out, which deserializeActionEvent reads back as a
            // null payload.
            if (value.data != null)
                put(
                    "data",
                    encoder.json.encodeToJsonElement(dataSerializer as KSerializer<T>, value.data)
                )
        }
    }

    /**
     * Only the id is written and the payload is dropped, so decoding this output hands the
     * subclass an object that holds just event_id.
     */
    private fun serializeIDEvent(value: SocketEvent.ID<out T>): JsonObject {
        return buildJsonObject {
            put("event_id", value.id)
        }
    }

    private fun deserializeIDEvent(
        decoder: JsonDecoder,
        element: JsonObject,
    ): SocketEvent.ID<T> {
        // The payload is decoded from the whole object, event_id included, before the id is read,
        // so a payload failure surfaces first.
        val strategy = selectIDDeserializer(element)
        val data = decoder.json.decodeFromJsonElement(strategy, element)
        val id = element["event_id"]!!.jsonPrimitive.content

        return SocketEvent.ID(id, data)
    }

    /**
     * Called once per Action event with the raw action_name text; the returned strategy decodes
     * the data value.
     */
    protected abstract fun selectActionDeserializer(actionName: String): DeserializationStrategy<T>

    protected abstract fun selectIDDeserializer(element: JsonObject): DeserializationStrategy<T>

    /**
     * Builds the message from simple names, falling back to the class's string form when it has
     * none, as with anonymous classes.
     */
    private fun throwSubtypeNotRegistered(subClass: KClass<*>, baseClass: KClass<*>): Nothing {
        val subClassName = subClass.simpleName ?: "$subClass"
        val scopeComment =
            "in the scope of '${baseClass.simpleName}'"
        throw SerializationException(
            "Class '$subClassName' is not registered for polymorphic serialization " +
                    "$scopeComment.\nMark the base class as 'sealed' or register the serializer explicitly."
        )
    }
}
