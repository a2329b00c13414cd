/*
 * Asks the message repository to update a stored message with a block that sets its status to the
 * SENT status value.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.models.InboxResultDto
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

suspend fun PririNor.updateInboxMessage(messageDb: MessageDb, dto: InboxResultDto) {
    messageRepository.updateMessage(messageDb) {
        status = DeliveryStatus.SENT.status
    }
}
