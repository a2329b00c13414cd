/*
 * Holds the reply to an OTP verification as Gson fills it from JSON, with owner, client, host and
 * token fields. asAccessToken then repacks a subset of these fields into a RawAccessToken wrapped
 * in an AccessToken.
 */
package com.zentarix.sdk.network.data.v5.otp

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.RawAccessToken

/**
 * Each property reads the snake_case JSON key named in its annotation. The types are non-null, but
 * Gson may still leave a property null when its key is missing from the JSON.
 */
data class OtpVerifyResponse(
    @SerializedName("owner_type")
    val ownerType: String,

    @SerializedName("owner_id")
    val ownerId: Long,

    @SerializedName("hmac_secret")
    val hmacSecret: String,

    @SerializedName("scope")
    val scope: String,

    @SerializedName("client_type")
    val clientType: String,

    @SerializedName("client_version")
    val clientVersion: String,

    @SerializedName("api_host")
    val apiHost: String,

    @SerializedName("api4_host")
    val api4Host: String,

    @SerializedName("api5_host")
    val api5Host: String,

    @SerializedName("token_type")
    val tokenType: String,

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Int,

    @SerializedName("change_password")
    val changPassword: Boolean
) {

    /**
     * Arguments are positional, so their order must match the RawAccessToken constructor. The
     * first argument is always null, and apiHost is the only host passed on.
     */
    fun asAccessToken(): AccessToken = AccessToken(
        RawAccessToken(
            null,
            tokenType,
            accessToken,
            expiresIn,
            refreshToken,
            apiHost,
            scope,
            ownerType,
            ownerId,
            clientType,
            clientVersion,
            hmacSecret
        )
    )
}
