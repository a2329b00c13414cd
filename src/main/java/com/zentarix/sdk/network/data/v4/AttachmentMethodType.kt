/*
 * Attachment method kinds; Gson maps each wire string to its constant through @SerializedName.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

enum class AttachmentMethodType(val value: String) {
    @SerializedName("qr")
    QR_CODE("qr"),
    @SerializedName("wps")
    WPS("wps"),
    @SerializedName("mac")
    MAC_ADDRESS("mac"),
    @SerializedName("sn")
    SERIAL_NUMBER("sn");

    /**
     * Returns the wire string, e.g. SERIAL_NUMBER prints as "sn".
     */
    override fun toString(): String {
        return value
    }
}
