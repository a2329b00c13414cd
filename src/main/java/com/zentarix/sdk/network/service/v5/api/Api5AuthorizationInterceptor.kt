/*
 * Attaches the current access token to outgoing OkHttp requests and can also sign them. intercept
 * passes the chain's request through adapt and proceeds with the result. adapt places the token in
 * the query, in a header or nowhere, according to the request's authorization method. It then
 * signs the result only when the interceptor, the request and the token all allow it.
 */
package com.zentarix.sdk.network.service.v5.api

import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.service.annotation.AuthorizationMethod
import com.zentarix.sdk.network.service.annotation.authorizationMethod
import com.zentarix.sdk.network.service.annotation.isSigningRequired as isRequestSigningRequired
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class Api5AuthorizationInterceptor(
    private val isSigningRequired: Boolean,
    private val accessTokenProvider: () -> AccessToken?
) : Interceptor, RequestAdapter {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain
            .request()
            .let(::adapt)
            .let(chain::proceed)
    }

    override fun adapt(request: Request): Request {
        val requestWithToken = when (request.authorizationMethod) {
            AuthorizationMethod.QUERY_TOKEN -> injectAccessToken(request)
            AuthorizationMethod.AUTHORIZATION_HEADER -> withHeaderAuth(request)
            AuthorizationMethod.NONE -> request
        }

        // The provider is called again here, apart from the token helpers, so signing uses
        // whatever this call returns.
        val accessToken = accessTokenProvider.invoke()

        return if (isSigningRequired &&
            request.isRequestSigningRequired() &&
            accessToken != null &&
            accessToken.canSignWithSecret
        ) {
            accessToken.requestSigner.signRequest(requestWithToken)
        } else {
            requestWithToken
        }
    }

    private fun injectAccessToken(request: Request): Request {
        val newRequest = request.newBuilder()
        val oldUrl = request.url

        // An access_token already in the URL is kept, and a null token or id also leaves the URL
        // unchanged.
        if (oldUrl.queryParameter("access_token") == null) {
            accessTokenProvider
                .invoke()
                ?.id
                ?.let { token ->
                    val newUrl = oldUrl.newBuilder().addQueryParameter(
                        "access_token",
                        token
                    )
                    newRequest.url(newUrl.build())
                }
        }

        return newRequest.build()
    }

    /**
     * header replaces any existing Authorization value. With no token id, the original request is
     * returned.
     */
    private fun withHeaderAuth(request: Request): Request =
        accessTokenProvider.invoke()?.id?.let { token ->
            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } ?: request
}
