/*
 * Describes one event type together with its feed settings (a color string plus name and template
 * maps) as parsed from JSON.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Information about event type.
 */
class EventTypeModel(
        @SerializedName("type") val type: String,
        @SerializedName("feed_settings") val settings: EventTypeSettings
) {
    class EventTypeSettings(
            @SerializedName("color") val colorRgb: String,
            @SerializedName("name") val name: Map<String, String>,
            @SerializedName("template") val template: Map<String, String>
    ) {
        companion object {
            /**
             * Fixed marker text kept with the settings for use with the template strings; no
             * substitution happens in this class.
             */
            const val SUBSTITUTE_PLACEHOLDER = "{value}"
        }
    }
}
