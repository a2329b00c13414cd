/*
 * Passes each operator-typing event to handleOperatorTypingEvent in order; consumeEach cancels the
 * channel when it ends.
 */
package com.pririnor.pririnor_sdk

import kotlinx.coroutines.channels.consumeEach

internal suspend fun PririNor.observeOperatorTyping() {
    socketService.operatorTypingEvent.consumeEach { event ->
        handleOperatorTypingEvent(event)
    }
}
