/*
 * Wraps an optional active flag, where null reads as inactive.
 */
package com.zentarix.sdk.network.data.v4.camera

data class EventClipsStatus(
    private val active: Boolean?
) {
    fun isActive(): Boolean =
        active == true
}
