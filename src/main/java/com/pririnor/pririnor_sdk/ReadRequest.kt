/*
 * Delegates a read request for a client id to the message repository.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult

suspend fun PririNor.readRequest(clientId: String): NetworkResult<Unit> =
    messageRepository.read(clientId)
