/*
 * Declares the suspend HTTP operations of the data source. Each one hands back the raw Ktor
 * HttpResponse, so callers decide how to read status and body. The clientId defaults to null on
 * start, matching the nullable key the implementation forwards.
 */
package com.pririnor.pririnor_sdk.datasource.services

import com.pririnor.pririnor_sdk.IAttachment
import com.pririnor.pririnor_sdk.datasource.network.models.InboxRequestDto
import com.pririnor.pririnor_sdk.datasource.network.models.SendClientParamsRequestDto
import io.ktor.client.statement.HttpResponse
import kotlinx.datetime.Instant

interface ApiService {

    suspend fun start(
        clientId: String? = null
    ): HttpResponse

    suspend fun messages(
        clientId: String,
        lastMessageDate: Instant?
    ): HttpResponse

    suspend fun inbox(request: InboxRequestDto): HttpResponse

    suspend fun read(clientId: String): HttpResponse

    suspend fun uploadAttach(
        attachment: IAttachment
    ): HttpResponse

    suspend fun sendClientParams(request: SendClientParamsRequestDto): HttpResponse
}
