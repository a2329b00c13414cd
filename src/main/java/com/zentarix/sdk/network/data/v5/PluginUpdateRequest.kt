/*
 * Base class for POST plugin requests: newValues becomes the options map sent with the request.
 */
package com.zentarix.sdk.network.data.v5

open class PluginUpdateRequest(plugin: String, newValues: Map<String, Any?>) :
    PluginRequestModel(plugin, "POST", newValues)
