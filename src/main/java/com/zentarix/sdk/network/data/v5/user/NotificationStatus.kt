/*
 * Turns a seconds-based expiry into a NotificationState, checked against the current clock on each
 * read, so the same object can report a different state later.
 */
package com.zentarix.sdk.network.data.v5.user

interface NotificationStatus {
    /**
     * Seconds since the epoch; negative means notifications are off with no end.
     */
    val dndExpiresAt: Double
}

val NotificationStatus.notificationState: NotificationState
    get() {
        // For example, 1.5 seconds becomes 1500 ms, and any fraction of a millisecond is dropped.
        val currentDndExpiresAtMillis = (dndExpiresAt * 1000).toLong()

        return when {
            currentDndExpiresAtMillis < 0 -> {
                NotificationState.TurnedOff.Permanently
            }
            // An expiry equal to or earlier than now falls through to TurnedOn.
            currentDndExpiresAtMillis > System.currentTimeMillis() -> {
                NotificationState.TurnedOff.Temporarily(currentDndExpiresAtMillis)
            }
            else -> NotificationState.TurnedOn
        }
    }
