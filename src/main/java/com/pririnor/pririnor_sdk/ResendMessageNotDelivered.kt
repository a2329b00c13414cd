/*
 * Singleton (MessageDb) -> Unit callback that sets a message's status to the NOT_DELIVERED status
 * value.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

object ResendMessageNotDelivered : (MessageDb) -> Unit {
    override fun invoke(it: MessageDb) {
        it.status = DeliveryStatus.NOT_DELIVERED.status

    }
}
