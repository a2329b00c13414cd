/*
 * Forwards each message list emitted by the repository into _messages, suspending while collection
 * runs.
 */
package com.pririnor.pririnor_sdk

internal suspend fun PririNor.collectMessages() {
    messageRepository.messages.collect { messages->
        _messages.emit(messages)
    }
}
