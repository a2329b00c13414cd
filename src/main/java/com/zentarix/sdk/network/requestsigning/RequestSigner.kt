/*
 * Signs an OkHttp request by adding two query parameters. The first is cseq, built from a
 * per-instance session string and a monotonicTick value. The second is cs, the result of passing a
 * SHA-1 hash of the sequenced request to secretSigner. Because cseq is added before hashing it is
 * part of the hashed query, while cs is added afterward and is not.
 */
package com.zentarix.sdk.network.requestsigning

import com.zentarix.sdk.network.utils.genAlphaNumericString
import com.zentarix.sdk.network.utils.path
import com.zentarix.sdk.network.utils.string
import com.zentarix.sdk.network.utils.withEncodedParamAdded

import okhttp3.HttpUrl
import okhttp3.Request

class RequestSigner(
    private val secretSigner: (requestHash: String) -> String,
) {
    /**
     * Generated once per signer, so every request this instance signs shares the same session
     * prefix in cseq.
     */
    private val session = genAlphaNumericString(8)

    fun signRequest(request: Request): Request {
        val sequencedUrl = getSequencedUrl(request)
        val hash = getSequencedRequestHash(request, sequencedUrl)
        val signedUrl = sequencedUrl.withEncodedParamAdded("cs", secretSigner(hash))

        return request.newBuilder()
            .url(signedUrl)
            .build()
    }

    private fun getSequencedUrl(request: Request): HttpUrl {
        val seq = "${session}:${monotonicTick()}"
        return request.url.withEncodedParamAdded("cseq", seq)
    }

    private fun getSequencedRequestHash(
        request: Request,
        sequencedUrl: HttpUrl,
    ): String {
        val httpMethod = request.method
        val body = request.body?.string() ?: ""
        val path = sequencedUrl.path()
        val query = sequencedUrl.encodedQuery
        // Fields are joined as method:path:query:body, so a request with no body contributes an
        // empty last field after a trailing colon.
        val requestForHashing = listOf(httpMethod, path, query, body).joinToString(":")
        return sha1(requestForHashing)
    }
}
