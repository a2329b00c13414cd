package com.pririnor.pririnor_sdk.datasource.network

import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.utils.format
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.HttpClient as KtorHttpClient

/**
 * The REST client: resources resolve against settings.baseUrl, bodies are JSON, and non-2xx
 * answers throw the Ktor response exceptions that the repositories map to NetworkException.
 */
fun HttpClient(settings: Settings): KtorHttpClient = KtorHttpClient(OkHttp) {
    expectSuccess = true
    install(Resources)
    install(ContentNegotiation) {
        json(format)
    }
    defaultRequest {
        url(settings.baseUrl)
    }
}
