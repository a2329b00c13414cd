/*
 * Passes each new-message event to handleNewMessage in order; consumeEach cancels the channel when
 * it ends.
 */
package com.pririnor.pririnor_sdk

import kotlinx.coroutines.channels.consumeEach

internal suspend fun PririNor.observeNewMessages() {
    socketService.newMessageEvent.consumeEach { event ->
        handleNewMessage(event)
    }
}
