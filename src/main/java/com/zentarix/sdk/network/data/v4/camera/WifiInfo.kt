/*
 * Wi-Fi authentication type and SSID, filled from JSON, with setters private to the class.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

class WifiInfo {
    @SerializedName("auth_type")
    var authType: String? = null
        private set
    var ssid: String? = null
        private set
}
