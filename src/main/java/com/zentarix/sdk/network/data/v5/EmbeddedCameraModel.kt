/*
 * Camera model listed in a vendor's models, carrying aliases, supported v4 attachment method types
 * and an optional scanning LED color that defaults to null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.AttachmentMethodType

class EmbeddedCameraModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("aliases")
    val aliases: Set<String>,
    @SerializedName("methods")
    val attachmentMethods: List<AttachmentMethodType>,
    @SerializedName("scanning_led_color")
    val scanningLedColor: String? = null
)
