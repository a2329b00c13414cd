/*
 * Sends the client's params map through ApiService and turns the HTTP outcome into a
 * NetworkResult. On success the body is decoded as SendClientParamsResponseDto. An HTTP failure
 * becomes a NetworkException whose message and code come from the decoded error body when it
 * parses, and otherwise from the exception and the HTTP status.
 */
package com.pririnor.pririnor_sdk.repositories

import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.network.models.ApiError
import com.pririnor.pririnor_sdk.datasource.network.models.ApiInternalError
import com.pririnor.pririnor_sdk.datasource.network.models.SendClientParamsRequestDto
import com.pririnor.pririnor_sdk.datasource.network.models.SendClientParamsResponseDto
import com.pririnor.pririnor_sdk.datasource.services.ApiService
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult
import com.pririnor.pririnor_sdk.datasource.utils.format
import com.pririnor.pririnor_sdk.exceptions.NetworkException
import io.github.aakira.napier.Napier
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

/**
 * The client's own data (its params) sent to the chat center.
 */
internal interface ClientRepository {
    suspend fun sendClientParams(
        id: String,
        clientParams: MutableMap<String, String>
    ): NetworkResult<SendClientParamsResponseDto>
}

/**
 * Errors are mapped as in MessageRepositoryImpl: 3xx and 4xx bodies as ApiError, 5xx as
 * ApiInternalError (a 502 without reading it), anything else as code 0.
 */
internal class ClientRepositoryIml(
    private val settings: Settings,
    private val apiService: ApiService
) : ClientRepository {

    override suspend fun sendClientParams(
        id: String,
        clientParams: MutableMap<String, String>
    ): NetworkResult<SendClientParamsResponseDto> {
        // Catch order matters: ServerResponseException is a subclass of ResponseException, so the
        // 5xx branch must come before the 3xx/4xx one.
        return try {
            val response = apiService.sendClientParams(
                SendClientParamsRequestDto(widgetToken = settings.authToken, clientId = id, data = clientParams)
            )
            NetworkResult.Success(response.body<SendClientParamsResponseDto>())
        } catch (e: ServerResponseException) { // 5xx
            // A 502 body is never read; the error is fixed to code 502 and "Server is
            // unavailable".
            val error = if (e.response.status == HttpStatusCode.BadGateway) {
                ApiInternalError(HttpStatusCode.BadGateway.value, "Server is unavailable")
            } else {
                // A body that doesn't parse gives null, and the fallback then uses e.message and
                // the real status; for example, a 503 with an HTML body is reported as code 503.
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }
            NetworkResult.Error(
                NetworkException(error?.statusMessage ?: e.message, error?.statusCode ?: e.response.status.value)
            )
        } catch (e: ResponseException) { // 3xx, 4xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            NetworkResult.Error(
                NetworkException(error?.statusMessage ?: e.message, error?.statusCode ?: e.response.status.value)
            )
        } catch (e: NoTransformationFoundException) {
            // Reached when the body can't be converted to the response type; there is no HTTP code
            // to report, so it is 0.
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            // Rethrown so that the caller's coroutine still stops; without this the catch-all
            // below would swallow the cancellation.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as an I/O error, is logged and reported with code 0.
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }
}
