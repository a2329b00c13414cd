/*
 * Forwards an inbox request for a stored message and client key to the message repository,
 * returning its network result unchanged.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.models.InboxResultDto
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult

suspend fun PririNor.inboxMessageRequest(
    clientKey: String,
    messageDb: MessageDb,
): NetworkResult<InboxResultDto> =
    messageRepository.inboxMessage(clientKey, messageDb)
