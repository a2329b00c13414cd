/*
 * Builds a POST request to the mic_sensitivity plugin, sending the given integer under sens.
 */
package com.zentarix.sdk.network.data.v5

internal class MicrophoneSensitivityUpdateRequest(sensitivity: Int) :
    PluginUpdateRequest("mic_sensitivity", mapOf("sens" to sensitivity))
