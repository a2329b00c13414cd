/*
 * Holds mutable lists of Message for notifications and for messages.
 */
package com.jalbemex.office.domain.model

class Chat(
    var notifications: List<Message>,
    var messages: List<Message>
)
