/*
 * Tracks whether the socket is closed, opening or open.
 */
package com.pririnor.pririnor_sdk.datasource.services

enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
