/*
 * Carries the authentication response: access and refresh tokens with their type, scope and
 * lifetime, hosts for several API versions and a websocket, plus client, device and owner
 * identifiers.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key arrives as null and callers must check each value
 * before use.
 */
class AuthDto(
    @SerializedName("api_host") val apiHost: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("api5_host") val api5Host: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("api4_host") val api4Host: String?,
    @SerializedName("client_type") val clientType: String?,
    @SerializedName("api_ws_host") val apiWsHost: String?,
    @SerializedName("device_instance_id") val deviceInstanceId: String?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("owner_type") val ownerType: String?,
    @SerializedName("hmac_secret") val hmacSecret: String?,
    @SerializedName("client_version") val clientVersion: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("owner_id") val ownerId: String?
)
