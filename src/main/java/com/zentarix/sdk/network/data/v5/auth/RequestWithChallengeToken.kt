/*
 * Request body carrying only a challenge token, sent as challenge_token.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

class RequestWithChallengeToken(
    @SerializedName(value = "challenge_token")
    val challengeToken: String
)
