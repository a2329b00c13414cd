package com.zentarix.sdk.network.service.v5.external

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Replaces URL with valid one: obtained from query string with "url" key.
 */
class ExternalServiceRequestInterceptor(private val fakeBaseUrlHost: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()

        // Only requests to the fake host are rewritten; all others pass through unchanged. If the
        // "url" parameter is missing, this throws NullPointerException.
        val updatedRequest: Request = if (initialRequest.url.host == fakeBaseUrlHost) {
            // FYI: our request is like this: http://direct-service.v5.service.network.sdk.example.com?url=[ABC]
            // and we should replace it to this request:     [ABC]?[...queryParameters]
            val updatedUrl = initialRequest.url.queryParameter("url")!!
            // Method, headers and body are kept; only the URL is replaced.
            initialRequest.newBuilder()
                .url(updatedUrl)
                .build()
        } else {
            initialRequest
        }

        return chain.proceed(updatedRequest)
    }
}
