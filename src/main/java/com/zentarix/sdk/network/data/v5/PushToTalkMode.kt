/*
 * Two push-to-talk modes; getModeName gives each mode's lower-case string.
 */
package com.zentarix.sdk.network.data.v5

enum class PushToTalkMode(private val modeName: String) {
    HALF_DUPLEX("half_duplex"), FULL_DUPLEX("full_duplex");

    fun getModeName(): String = modeName
}
