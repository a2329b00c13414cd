/*
 * Detects a Robolectric run by build fingerprint and renders a NetworkCall's request as a curl
 * command: method, URL (plus access_token when auth is required and a token is given), -d body and
 * -H headers.
 */
package com.zentarix.sdk.network.utils

import android.os.Build
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.isAuthRequired
import okio.Buffer
import java.nio.charset.Charset

private val isTestRun = Build.FINGERPRINT == "robolectric"

fun isTestRun(): Boolean = isTestRun

fun NetworkCall<*>?.toCurl(token: String? = null): String {
    this ?: return ""
    val request = request()

    return StringBuilder().apply {
        append("curl -X ")
        append(request.method)
        append(" ")
        append(
            if (request.isAuthRequired() && token != null) {
                request.url.newBuilder().addQueryParameter("access_token", token).build()
            } else {
                request.url
            }.toString(),
        )
        request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            // The body is written into an okio Buffer and decoded with the platform default
            // charset.
            append(" -d '" + buffer.readString(Charset.defaultCharset()) + "'")
        }

        request.headers
            .takeIf {
                it.size != 0
            }?.run {
                // For a repeated header name, OkHttp's get returns only the last value, so one -H
                // is emitted per name.
                names().map { name -> name to get(name) }
            }
            ?.run {
                forEach {
                    append(" -H '" + it.first + ":" + it.second + "'")
                }
            }
    }.toString()
}
