/*
 * Exposes raw feature strings and derives PTZ features from them.
 */
package com.zentarix.sdk.network.data.v5

interface Featureful {
    val features: List<String>
}

val Featureful.ptzFeatures: Set<PtzFeature>
    get() = features.filter {
        // Case-insensitive match.
        it.contains("ptz", true)
    }.map { raw ->
        PtzFeature.fromRaw(raw)
    }.toSet()
