/*
 * Attaches a stored session token to outgoing OkHttp requests as an "Authorization: Token ..."
 * header, skipping requests whose URL contains one fixed host prefix.
 */
package com.jalbemex.office.data.interceptors

import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalbemex.office.data.storage.DataStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SessionInterceptor(
    private val dataStore: DataStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the network thread until the token is read; a missing token becomes
        // blank, and a blank token adds no header.
        val token = runBlocking {
            dataStore.getResult(stringPreferencesKey("TOKEN")) ?: ""
        }
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        val check = chain.request().url.toUri().toString()
        if (!check.contains("https://openapi-alpha-eu01.zentarix.com/")) {
            if (token.isNotBlank()) {
                requestBuilder.addHeader("Authorization", "Token $token")
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
