/*
 * Singleton callback with the same effect as SendMessageNotDelivered: it sets the message's status
 * to the NOT_DELIVERED status value.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

object SendMessageNotDeliveredRetry : (MessageDb) -> Unit {
    override fun invoke(oldMessage: MessageDb) {
        oldMessage.status = DeliveryStatus.NOT_DELIVERED.status
    }
}
