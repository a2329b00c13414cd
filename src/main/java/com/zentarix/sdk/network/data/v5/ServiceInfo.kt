/*
 * Lets a type expose an optional map of services keyed by string.
 */
package com.zentarix.sdk.network.data.v5

interface ServiceInfo {
    val services: Map<String, Any>?
}
