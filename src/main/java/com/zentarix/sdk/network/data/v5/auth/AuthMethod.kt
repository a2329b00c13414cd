/*
 * Gson-mapped authentication method entry with id, type and value, plus the type string used for
 * email methods.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

class AuthMethod (
    @SerializedName("id")
    val id: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("value")
    val value: String
) {
    companion object {
        const val emailMethodType = "email"
    }
}
