/*
 * Implements ApiService over a shared Ktor HttpClient, with routes given by type-safe resource
 * classes. Four of the six calls take the token from Settings. start and messages carry their data
 * only in the resource object, while inbox, read and sendClientParams send JSON bodies and
 * uploadAttach sends multipart form data. No method checks status codes or catches errors, so
 * client failures reach the caller unchanged.
 */
package com.pririnor.pririnor_sdk.datasource.services

import com.pririnor.pririnor_sdk.IAttachment
import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.network.models.InboxRequestDto
import com.pririnor.pririnor_sdk.datasource.network.models.ReadRequestDto
import com.pririnor.pririnor_sdk.datasource.network.models.SendClientParamsRequestDto
import com.pririnor.pririnor_sdk.datasource.network.resources.Inbox
import com.pririnor.pririnor_sdk.datasource.network.resources.Messages
import com.pririnor.pririnor_sdk.datasource.network.resources.Read
import com.pririnor.pririnor_sdk.datasource.network.resources.SendClientParams
import com.pririnor.pririnor_sdk.datasource.network.resources.StarResource
import com.pririnor.pririnor_sdk.datasource.network.resources.UploadAttach
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.datetime.Instant

class ApiServiceImpl(
    private val httpClient: HttpClient,
    private val settings: Settings
) : ApiService {

    override suspend fun start(
        clientId: String?
    ): HttpResponse {
        // settings.authToken is read at each call rather than stored at construction, so a changed
        // token applies to the next request. clientId may be null here.
        return httpClient.post(
            resource = StarResource(
                id = settings.authToken,
                clientKey = clientId
            )
        )
    }

    override suspend fun messages(
        clientId: String,
        lastMessageDate: Instant?
    ): HttpResponse {
        // lastMessageDate is cut to whole epoch seconds, so an Instant of 1700000000.750 s is sent
        // as 1700000000. A null date stays null in the resource.
        return httpClient.get(
            resource = Messages(
                clientId = clientId,
                widgetToken = settings.authToken,
                lastMessageDate = lastMessageDate?.epochSeconds
            )
        ).body()
    }

    override suspend fun inbox(request: InboxRequestDto): HttpResponse {
        return httpClient.post(
            resource = Inbox()
        ) {
            // The JSON content type lets the client's content negotiation pick a serializer for
            // the DTO passed to setBody.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    override suspend fun read(clientId: String): HttpResponse {
        return httpClient.post(
            resource = Read()
        ) {
            // Unlike inbox, the body is built here from the stored token and the given client id.
            contentType(ContentType.Application.Json)
            setBody(
                ReadRequestDto(
                    widgetToken = settings.authToken,
                    clientId = clientId
                )
            )
        }
    }

    override suspend fun uploadAttach(attachment: IAttachment): HttpResponse {
        return httpClient.post(
            resource = UploadAttach()
        ) {
            // No content type is set; MultiPartFormDataContent supplies multipart/form-data with
            // its own boundary.
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // The token travels as a plain text part, ahead of the file part keyed
                        // "[]attachments".
                        append("[]widget_token", settings.authToken)
                        append(
                            key = "[]attachments",
                            value = attachment.byteArray,
                            headers = Headers.build {
                                append(HttpHeaders.ContentType, attachment.mimeType)
                                // The length header comes from attachment.fileSize, not from the
                                // size of byteArray.
                                append(HttpHeaders.ContentLength, attachment.fileSize.toString())
                                // Spaces become underscores, so "my photo.jpg" is sent as
                                // filename="my_photo.jpg"; all other characters are kept.
                                val fileName = attachment.originalName.replace(" ", "_")
                                append(HttpHeaders.ContentDisposition, "filename=\"${fileName}\"")
                            }
                        )
                    }
                )
            )
        }
    }

    override suspend fun sendClientParams(request: SendClientParamsRequestDto): HttpResponse {
        return httpClient.post(
            resource = SendClientParams()
        ) {
            // As in inbox, the caller's DTO is sent as given, with a JSON content type so it can
            // be serialized.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }
}
