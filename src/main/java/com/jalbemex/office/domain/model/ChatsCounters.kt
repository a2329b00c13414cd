/*
 * Holds mutable unread counts for notifications and for messages.
 */
package com.jalbemex.office.domain.model

class ChatsCounters(
        var countUnreadNotification: Int,
        var countUnreadMessages: Int
)
