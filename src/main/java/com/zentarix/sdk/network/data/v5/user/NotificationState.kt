/*
 * Models whether notifications are on, off until a given millisecond time, or off with no end.
 */
package com.zentarix.sdk.network.data.v5.user

sealed class NotificationState {

    object TurnedOn : NotificationState()

    sealed class TurnedOff : NotificationState() {

        data class Temporarily(
            val untilMillis: Long,
        ) : TurnedOff()

        object Permanently : TurnedOff()
    }
}
