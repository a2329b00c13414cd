/*
 * Relays each socket error from socketService into _error, suspending while collection runs.
 */
package com.pririnor.pririnor_sdk

internal suspend fun PririNor.collectSocketErrors() {
    socketService.socketError.collect { error ->
        _error.emit(error)
    }
}
