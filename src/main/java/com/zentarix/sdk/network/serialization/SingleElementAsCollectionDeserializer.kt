/*
 * Lets a collection-typed value arrive either as a JSON array or as a single bare element.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Transforms single element to a collection.
 */
class SingleElementAsCollectionDeserializer<T> : JsonDeserializer<Collection<T>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Collection<T> {
        val jsonArray = json as? JsonArray ?: JsonArray().apply {
            add(json)
        }
        // Example: "x" becomes ["x"] and binds as a one-element collection, while an array input
        // is used unchanged.
        return context.deserialize(jsonArray, typeOfT)
    }

}
