/*
 * Builds a GET request to the named plugin, with null options.
 */
package com.zentarix.sdk.network.data.v5

open class PluginGetRequest(plugin: String) : PluginRequestModel(plugin, "GET")
