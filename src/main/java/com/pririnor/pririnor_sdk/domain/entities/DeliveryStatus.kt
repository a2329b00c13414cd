package com.pririnor.pririnor_sdk.domain.entities

/**
 * Delivery state of a message or attachment; status is the value stored in the database.
 */
enum class DeliveryStatus(val status: Int) {
    NOT_DELIVERED(0),
    SENDING(1),
    SENT(2);

    companion object {
        fun from(status: Int): DeliveryStatus = entries.firstOrNull { it.status == status } ?: NOT_DELIVERED
    }
}
