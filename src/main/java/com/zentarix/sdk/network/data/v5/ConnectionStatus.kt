/*
 * Exposes a connection's state and derives a power status by comparing the turned-off-until time,
 * converted to milliseconds, with the current clock.
 */
package com.zentarix.sdk.network.data.v5

interface ConnectionStatus {
    val isConnected: Boolean
    val isOnline: Boolean

    /**
     * Seconds since the epoch; negative means turned off with no end.
     */
    val turnedOffUntil: Long
}

val ConnectionStatus.powerStatus: PowerStatus
    get() {
        val now = System.currentTimeMillis()
        val turnedOffUntilMillis = turnedOffUntil * 1000
        return when {
            // Checked first, so any negative value, such as -1 giving -1000, means permanently
            // off, while 0 falls through to turned on.
            turnedOffUntilMillis < 0 -> PowerStatus.TurnedOff.Permanently
            turnedOffUntilMillis > now -> PowerStatus.TurnedOff.Temporarily(turnedOffUntilMillis)
            else -> PowerStatus.TurnedOn
        }
    }
