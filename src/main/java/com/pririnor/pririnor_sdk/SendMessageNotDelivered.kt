/*
 * Singleton (MessageDb) -> Unit callback that marks the given message with the NOT_DELIVERED
 * status value.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

object SendMessageNotDelivered : (MessageDb) -> Unit {
    override fun invoke(oldMessage: MessageDb) {
        oldMessage.status = DeliveryStatus.NOT_DELIVERED.status
    }
}
