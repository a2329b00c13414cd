/*
 * Adds the session id query parameter to v4 requests that require auth, and re-sends a redirected
 * request whose method changed on a 302. intercept builds the modified request, proceeds once,
 * then passes the response to forceRedirectMethod, which may proceed a second time.
 */
package com.zentarix.sdk.network.service.v4

import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.annotation.isAuthRequired
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class Api4RequestInterceptor(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        if (request.isAuthRequired()) {
            addSessionId(request, requestBuilder)
        }

        val response = chain.proceed(requestBuilder.build())

        return forceRedirectMethod(chain, response)
    }

    /**
     * Возвращает HTTP-ответ переданного запроса
     * В случае исходного редиректного ответа, с принудительной заменой HTTP-метода на метод исходного запроса
     */
    private fun forceRedirectMethod(chain: Interceptor.Chain, originResponse: Response): Response {
        val redirectResponse = originResponse.priorResponse
        val originRequest = originResponse.request

        // Checks only the immediately prior response. Example: POST /a gets a 302 to /b and the
        // follow-up is GET /b; the code closes that response and sends POST /b with the first
        // request's body.
        if (redirectResponse != null && redirectResponse.code == 302 && redirectResponse.request.method != originRequest.method) {
            val redirectRequest = redirectResponse.request
            originResponse.close()

            val response: Response = chain.proceed(
                originRequest
                    .newBuilder()
                    .method(redirectRequest.method, redirectRequest.body).build()
            )

            return response
        }

        return originResponse
    }

    private fun addSessionId(request: Request, requestBuilder: Request.Builder) {
        val url = request.url

        val pathSegments = url.pathSegments
        val isSharedClips = pathSegments.isNotEmpty() && pathSegments.first() == "shared_clips"

        // Under shared_clips the name is session for any non-GET, and for a GET with exactly one
        // segment: GET /shared_clips uses session, while GET /shared_clips/7 uses sessionId.
        val isNotGetWithSingleSegment = !(request.method.uppercase() == "GET" && pathSegments.size != 1)
        val paramName = if (isSharedClips && isNotGetWithSingleSegment) oddSessionIdParam else commonSessionIdParam

        // An id already present in the URL is left unchanged, and in that case the builder keeps
        // the original URL.
        if (url.queryParameter(paramName) == null) {
            val newUrl = url
                .newBuilder()
                .addQueryParameter(paramName, zentarixNetworkSdk.accessTokenId)
                .build()

            requestBuilder.url(newUrl)
        }
    }

    companion object {
        const val commonSessionIdParam = "sessionId"

        const val oddSessionIdParam = "session"
    }
}
