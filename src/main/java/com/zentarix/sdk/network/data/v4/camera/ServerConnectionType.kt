/*
 * Network link type of a camera server, read by Gson from lowercase JSON strings.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

enum class ServerConnectionType {
    @SerializedName("ethernet") ETHERNET,
    @SerializedName("wifi") WIFI,
    @SerializedName("mobile") MOBILE
}
