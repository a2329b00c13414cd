/*
 * Sends a client's parameter map under the given id through the client repository and returns its
 * network result as it is.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.network.models.SendClientParamsResponseDto
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult

suspend fun PririNor.sendClientParamsRequest(
    id: String,
    clientParams: MutableMap<String, String>
): NetworkResult<SendClientParamsResponseDto> =
    clientRepository.sendClientParams(id, clientParams)
