/*
 * Login identifier kinds; Gson reads and writes each constant's SerializedName string, which
 * matches its value.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

enum class LoginType(val value: String) {

    @SerializedName(value = "email")
    EMAIL("email"),

    @SerializedName(value = "phone_number")
    PHONE("phone_number")
}
