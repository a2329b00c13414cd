/*
 * Builds a POST request to the led_switch plugin, sending the given Led's value under state.
 */
package com.zentarix.sdk.network.data.v5

internal class LedPluginUpdateRequest(motionDetector: Led) :
    PluginUpdateRequest("led_switch", mapOf("state" to motionDetector.value))
