/*
 * Gson-mapped error body holding a message, a challenge token, a host and the list of available
 * AuthMethod entries.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

class TwoFactorAuthRequiredError(
    @SerializedName(value = "message")
    val message: String,

    @SerializedName(value = "challenge_token")
    val challengeToken: String,

    @SerializedName(value = "api5_host")
    val api5Host: String,

    @SerializedName(value = "available_methods")
    val methods: List<AuthMethod>
)
