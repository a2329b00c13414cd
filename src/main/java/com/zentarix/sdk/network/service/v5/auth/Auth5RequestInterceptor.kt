/*
 * Turns a query-style token request into a form POST, passing it on unchanged if it already has an
 * Authorization header. Otherwise the credentials are cut from the URL, Base64 encoded into a
 * header, and every other query parameter is moved into the body while the URL loses its query.
 */
package com.zentarix.sdk.network.service.v5.auth

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString.Companion.toByteString

/**
 * Interceptor that moves client credentials from the query into a Basic Authorization header
 * and sends the remaining query parameters as a form-encoded POST body.
 * */
internal class Auth5RequestInterceptor : Interceptor {

    companion object {
        private val requestMediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        /**
         * Credential bytes are taken in ISO-8859-1 before Base64, the charset used for Basic
         * credentials.
         */
        private val authCharset = Charset.forName("ISO-8859-1")
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val authorizationHeader = request.headers.get("Authorization")
        if (authorizationHeader != null) {
            // if 'Authorization' header exists - does nothing
            return chain.proceed(request)
        }

        val clientId = request.url.queryParameter("client_id")
        val clientSecret = request.url.queryParameter("client_secret")

        // With client_id "app" and client_secret "s3" this gives "app:s3"; with no secret the
        // colon is dropped and only "app" is encoded.
        val authString = "$clientId${clientSecret?.let { ":$it" } ?: ""}"

        val basicAuth = "Basic ${
            with(authString.toByteArray(authCharset)) { toByteString(0, this.size) }.base64()
        }"

        // Only the two credential parameters are removed; any repeated occurrences go too, and all
        // other parameters stay for the body.
        val updatedUrl = request.url
            .newBuilder()
            .removeAllQueryParameters("client_id")
            .removeAllQueryParameters("client_secret")
            .build()


        // Already percent-encoded, so it can serve as the form body as-is; a URL with no query
        // string at all makes the !! throw.
        val queryParams = updatedUrl.encodedQuery!!

        // Built from the original URL with the query cleared, so no parameter, including the
        // credentials, stays in the address.
        val newRequestPath = request.url.newBuilder().query(null).build()

        // The request keeps its headers, becomes a POST, and gains exactly one Authorization
        // header, since the early return ruled out an existing one.
        val newRequest = request.newBuilder()
            .post(
                RequestBody.create(
                    requestMediaType,
                    queryParams
                )
            )
            .url(newRequestPath)
            .addHeader("Authorization", basicAuth)
            .build()

        return chain.proceed(newRequest)
    }
}
