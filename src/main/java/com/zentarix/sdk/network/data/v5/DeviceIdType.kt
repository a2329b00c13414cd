/*
 * Kinds of device identifier, where each value string matches its Gson serialized name.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class DeviceIdType(
    val value: String
) {
    @SerializedName("mac")
    MAC("mac"),
    @SerializedName("serial_number")
    SERIAL_NUMBER("serial_number");
}
