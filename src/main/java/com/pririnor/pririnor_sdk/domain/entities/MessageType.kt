package com.pririnor.pririnor_sdk.domain.entities

/**
 * IN: written by the client into the chat; OUT: written by the operator. type is the server value.
 */
enum class MessageType(val type: Int) {
    IN(1),
    OUT(2);

    companion object {
        fun from(type: Int?): MessageType = entries.firstOrNull { it.type == type } ?: OUT
    }
}
