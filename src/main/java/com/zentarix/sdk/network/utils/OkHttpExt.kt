/*
 * Kotlin extensions on OkHttp types that return new URLs with an added query parameter and read a
 * request body as UTF-8 text.
 */
package com.zentarix.sdk.network.utils

import okhttp3.HttpUrl
import okhttp3.RequestBody
import okio.Buffer

fun RequestBody.string(): String {
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readUtf8()
}

fun HttpUrl.withParamAdded(name: String, value: String): HttpUrl =
        newBuilder().addQueryParameter(name, value).build()

fun HttpUrl.withEncodedParamAdded(name: String, value: String): HttpUrl =
        newBuilder().addEncodedQueryParameter(name, value).build()

/**
 * Rebuilds the path from its segments; for example, segments [a, b] give "/a/b".
 */
fun HttpUrl.path() = pathSegments.joinToString(separator = "/", prefix = "/")
