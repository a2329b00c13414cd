/*
 * JSON body with a method type and its value, under "type" and "value".
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

data class CreateTwoFaMethodRequest(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String
)
