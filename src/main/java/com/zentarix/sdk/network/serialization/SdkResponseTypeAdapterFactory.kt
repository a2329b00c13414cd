/*
 * Unwraps server response envelopes before Gson binds them to the requested type. The factory
 * returns an adapter for every type. That adapter streams non-object JSON straight to the next
 * adapter in the chain. For objects, it reads a tree and uses a boolean "success" field to
 * recognise an envelope. The payload then comes from "result" or "response", and collection
 * targets take the "items" array from it. A failed "response" envelope is parsed as an Api4Error
 * and thrown. Writes pass through unchanged.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zentarix.sdk.network.service.v4.Api4Error
import com.zentarix.sdk.network.service.v4.Api4NetworkException

class SdkResponseTypeAdapterFactory : TypeAdapterFactory {

    override fun <T: Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {

        return SdkResponseTypeAdapter(gson, type)

    }

    private inner class SdkResponseTypeAdapter<T : Any>(private val gson: Gson, type: TypeToken<T>) : TypeAdapter<T>() {

        /**
         * getDelegateAdapter skips this factory, so calling the delegate cannot loop back into
         * this adapter.
         */
        private val delegate = gson.getDelegateAdapter(this@SdkResponseTypeAdapterFactory, type)
        private val jsonObjectAdapter = gson.getAdapter(JsonObject::class.java)
        /**
         * Decided once per target type. It is true for List, Set and any other Collection subtype.
         */
        private val isCollection = Collection::class.java.isAssignableFrom(type.rawType)

        override fun write(writer: JsonWriter, value: T?) = delegate.write(writer, value)

        override fun read(reader: JsonReader): T? {

            if (reader.peek() != JsonToken.BEGIN_OBJECT) { // Bypass json object type adapter
                return delegate.read(reader)
            }

            val jsonObject = jsonObjectAdapter.read(reader)
            val successField = jsonObject[SUCCESS_FIELD_KEY]
            // Example: {"success":"yes"} is not a boolean, so the whole object is bound as-is.
            if (successField !is JsonPrimitive || !successField.isBoolean ) {
                return delegate.fromJsonTree(jsonObject) // Response is not wrapped
            }

            // Look for the server response in nested field
            val result = when {
                // "result" is checked first, so it wins when an object carries both keys, and its
                // value is used whatever "success" holds.
                jsonObject.has(NESTED_RESULT_KEY_V5) -> {
                    jsonObject[NESTED_RESULT_KEY_V5]
                }
                jsonObject.has(NESTED_RESULT_KEY_V4) -> {
                    val result = jsonObject[NESTED_RESULT_KEY_V4]
                    // Example: {"success":false,"response":{...}} makes the nested value be parsed
                    // as an Api4Error, and the method ends by throwing instead of returning.
                    if (!successField.asBoolean) {
                        val error = gson.fromJson(result, Api4Error::class.java)
                        throw Api4NetworkException(error)
                    }
                    result
                }
                else -> return delegate.fromJsonTree(jsonObject) // Server response is not nested
            }

            if (result !is JsonObject) { // Server response is not json object or collection
                return delegate.fromJsonTree(result)
            }

            // Example: a List target with {"success":true,"result":{"items":[...]}} binds only the
            // array. If "items" is missing or not an array, the whole result object is bound
            // instead.
            if (isCollection) { // Server response contains collection
                val items = result[ITEMS_ARRAY_RESULT_KEY]
                if (items is JsonArray) {
                    return delegate.fromJsonTree(items)
                }
            }

            return delegate.fromJsonTree(result)

        }
    }

    companion object {
        private const val SUCCESS_FIELD_KEY = "success"
        private const val NESTED_RESULT_KEY_V4 = "response"
        private const val NESTED_RESULT_KEY_V5 = "result"
        private const val ITEMS_ARRAY_RESULT_KEY = "items"
    }

}
