/*
 * Treats a call as a token-endpoint request by its path, and as a refresh grant by scanning its
 * serialized body text.
 */
@file:JvmName("NetworkCallUtils")

package com.zentarix.sdk.network.utils

import com.zentarix.sdk.network.networkcall.NetworkCall
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.IOException

@Throws(IOException::class)
fun isRefreshTokenRequest(call: NetworkCall<*>): Boolean =
    if (!isAccessTokenRequest(call)) false else {
        val buffer = Buffer()
        val stream = ByteArrayOutputStream()
        // A null body leaves the buffer empty, so the result is false.
        call.request().body?.writeTo(buffer)
        buffer.writeTo(stream)

        String(stream.toByteArray()).run {
            contains("refresh_token") && !contains("password")
        }
    }

fun isAccessTokenRequest(call: NetworkCall<*>): Boolean =
    call.request().url.path().contains("/auth/oauth/token")
