/*
 * Hands a message fetch to the repository, passing the query and date through unchanged.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.network.models.MessagesDto
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult

import kotlinx.datetime.Instant

 internal suspend fun PririNor.fetchMessagesBlock(
    query: String,
    date: Instant
): NetworkResult<MessagesDto> {
    // The NetworkResult is returned as is, so the caller handles success and failure.
    return messageRepository.fetchMessages(query, date)
}
