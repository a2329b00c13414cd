/*
 * Gives null-tolerant accessors over Gson trees and reflection helpers that read a class's fields
 * under their SerializedName names. Each typed getter casts to the expected element kind and falls
 * back when the key is missing or the value is not a primitive.
 */
package com.zentarix.sdk.network.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicReference

inline fun <reified T : JsonElement> JsonElement.opt(): T? = this as? T

fun JsonElement.optObject(): JsonObject? = opt()

fun JsonElement.optArray(): JsonArray? = opt()

fun JsonElement.optElement(key: String): JsonElement? = optObject()?.get(key)

/**
 * runCatching absorbs the exception that asInt throws on a non-numeric string, so {"n":"abc"}
 * yields def.
 */
fun JsonElement.optInt(key: String, def: Int = 0): Int = runCatching { (optElement(key) as? JsonPrimitive)?.asInt }.getOrNull() ?: def

fun JsonElement.optFloat(key: String, def: Float = .0F): Float = runCatching { (optElement(key) as? JsonPrimitive)?.asFloat }.getOrNull() ?: def

fun JsonElement.optBoolean(key: String, def: Boolean = false): Boolean = runCatching { (optElement(key) as? JsonPrimitive)?.asBoolean }.getOrNull() ?: def

/**
 * No default here; a JSON null is a JsonNull rather than a JsonPrimitive, so it returns null.
 */
fun JsonElement.optString(key: String): String? = (optElement(key) as? JsonPrimitive)?.asString

fun <T> AtomicReference<T>.modifyImmutable(f: T.() -> T) {
    set(f(get()))
}

fun Class<*>.getDeclaredFieldNamesWithRegardToSerializedName(): List<String> = declaredFields.map {
    it.getAnnotation(SerializedName::class.java)?.value ?: it.name
}

@Throws(IllegalAccessException::class)
fun Any.asFieldToValueMapWithRegardToSerializedName(): Map<String, Any?> = run {
    // Only fields declared on the runtime class are included; if two fields end up with the same
    // name, toMap keeps the later one.
    javaClass.declaredFields.map {
        val annotation = it.getAnnotation(SerializedName::class.java)
        // Opens private fields so that get does not throw IllegalAccessException.
        if (!it.isAccessible) {
            it.isAccessible = true
        }
        (annotation?.value ?: it.name) to it.get(this)
    }.toMap()
}
