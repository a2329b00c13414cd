package com.pririnor.pririnor_sdk.datasource.network.events

import kotlinx.serialization.json.JsonObject

/**
 * Envelope of one websocket frame, as SocketEventPolymorphicSerializer reads and writes it.
 */
sealed class SocketEvent<out T> {
    /** A bare JSON primitive, kept as its raw text. */
    data class Simple(val message: String) : SocketEvent<Nothing>()

    /** An object with "action_name" and an optional "data" payload. */
    data class Action<out T>(val actionName: String, val data: T?) : SocketEvent<T>()

    /** An object with "event_id"; data is the whole object decoded. */
    data class ID<out T>(val id: String, val data: T) : SocketEvent<T>()

    /** Any other object. */
    data class Unknown(val details: JsonObject) : SocketEvent<Nothing>()
}
