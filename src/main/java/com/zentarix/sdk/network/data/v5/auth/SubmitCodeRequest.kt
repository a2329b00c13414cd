/*
 * Request body pairing a challenge token with the code submitted for it.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

class SubmitCodeRequest(
    @SerializedName(value = "challenge_token")
    val challengeToken: String,

    @SerializedName(value = "code")
    val code: String
)
