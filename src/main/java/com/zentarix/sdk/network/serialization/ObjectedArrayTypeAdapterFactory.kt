/*
 * Lets Gson read a collection type from either a JSON array or a JSON object. For an object, each
 * entry's value becomes one array element. Object values also receive the entry key under "id".
 * Writing and all non-object input are passed unchanged to the adapter Gson would otherwise use.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Supporting class for deserializing arrays objects
 */
internal class ObjectedArrayTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for non-collection types tells Gson to try the next factory for them.
        return if (Collection::class.java.isAssignableFrom(type.rawType)) {
            ObjectedArrayTypeAdapter(gson, type)
        } else {
            null
        }
    }

    private inner class ObjectedArrayTypeAdapter<T : Any>(
        gson: Gson,
        type: TypeToken<T>
    ) : TypeAdapter<T>() {

        /**
         * getDelegateAdapter skips this factory, so the delegate is the next adapter for the same
         * type. This prevents the wrapper from calling itself.
         */
        private val delegate = gson.getDelegateAdapter(this@ObjectedArrayTypeAdapterFactory, type)
        private val jsonObjectAdapter = gson.getAdapter(JsonObject::class.java)

        override fun write(writer: JsonWriter, value: T?) {
            delegate.write(writer, value)
        }

        override fun read(reader: JsonReader): T? {
            // Anything that is not an object, including an array or null, goes straight to the
            // delegate.
            return if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                delegate.read(reader)
            } else {
                delegate.fromJsonTree(toArray(jsonObjectAdapter.read(reader)))
            }
        }

        private fun toArray(jsonObject: JsonObject): JsonArray {
            val arr = JsonArray()
            for (entry in jsonObject.entrySet()) {
                val key = entry.key
                val value = entry.value
                if (value is JsonObject) {
                    // For example, {"a": {"n": 1}, "b": 2} becomes [{"n": 1, "id": "a"}, 2]. An
                    // existing "id" in the value is overwritten by the key, and primitive values
                    // get no id.
                    value.addProperty(ID_KEY, key)
                }
                arr.add(value)
            }
            return arr
        }
    }

    companion object {
        private const val ID_KEY = "id"
    }
}
