package com.pririnor.pririnor_sdk

/**
 * SDK configuration. authToken is the chat widget token; baseUrl is the REST host and socketUrl
 * the websocket address (ws:// or wss://).
 */
data class Settings(
    val authToken: String,
    val baseUrl: String,
    val socketUrl: String,
    val withLog: Boolean? = false,
)
