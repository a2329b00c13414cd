/*
 * Builds a DELETE request to the named plugin, with no options.
 */
package com.zentarix.sdk.network.data.v5

open class PluginDisableRequest(plugin: String) : PluginRequestModel(plugin, "DELETE")
