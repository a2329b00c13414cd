/*
 * Request body that asks for a user id by login.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GetUserIdByLoginRequest(
    @SerializedName("login") val login: String
)
