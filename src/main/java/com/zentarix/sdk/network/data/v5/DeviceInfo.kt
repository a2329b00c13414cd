/*
 * Device identifiers, a serial number and a MAC address, either possibly null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("serial_number")
    val serialNumber: String?,
    @SerializedName("mac")
    val macAddress: String?
)
