/*
 * Mutable set of notification channels, built empty, from a set, or from a JSON array of channel
 * names.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.JsonArray

class NotificationChannels : HashSet<NotificationChannel> {
    constructor() : super()
    constructor(set: Set<NotificationChannel>) : super(set)
    /**
     * Each element must be readable via asString; unknown names are filtered out and duplicates
     * collapse, so ["push","fax","push"] gives {PUSH}.
     */
    constructor(jsonArray: JsonArray) : this(
            jsonArray.map {
                        it.asString
                    }
                    .filter {
                        it in allChannelsNames
                    }
                    .map { channelString ->
                        when(channelString) {
                            // After filtering, only "email" or "push" remain, so the else branch
                            // receives exactly "push".
                            NotificationChannel.EMAIL.value -> NotificationChannel.EMAIL
                            else -> NotificationChannel.PUSH
                        }
                    }.toSet()
    )
    companion object {
        // Must stay declared before allChannelsNames, which is derived from it during companion
        // initialisation.
        val allChannels = NotificationChannels(setOf(NotificationChannel.EMAIL, NotificationChannel.PUSH))
        val allChannelsNames = allChannels.map(NotificationChannel::toString)
    }

}
