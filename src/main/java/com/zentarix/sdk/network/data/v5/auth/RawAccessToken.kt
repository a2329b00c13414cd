/*
 * Gson-mapped access token response holding the token id, optional refresh token and secret,
 * expiry, API host, scope, client details and owner identity. The owner fields implement
 * OwnerTrait, so ownerTag yields for example "user:42". A secondary constructor builds a new token
 * from an existing one.
 */
package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.core.utils.ofSeconds
import java.util.Date

open class RawAccessToken(
    @SerializedName(value = "created_at")
    val rawCreatedAt: Date?,

    @SerializedName(value = "token_type")
    val tokenType: String,

    @SerializedName(value = "access_token")
    val id: String,

    @SerializedName(value = "expires_in")
    val expiresInSeconds: Int,

    @SerializedName(value = "refresh_token")
    val refreshToken: String?,

    @SerializedName(value = "api_host")
    val rawApiHost: String,

    @SerializedName(value = "scope")
    val scope: String,

    @SerializedName(value = "owner_type")
    override val ownerType: String,

    @SerializedName(value = "owner_id")
    override val ownerId: Long,

    @SerializedName(value = "client_type")
    val clientType: String,

    @SerializedName(value = "client_version")
    val clientVersion: String,

    @SerializedName(value = "hmac_secret")
    val secret: String?
) : OwnerTrait {
    /**
     * Recomputed from expiresInSeconds through ofSeconds on every read, so it always follows the
     * raw field.
     */
    val expiresIn: Long
        get() = expiresInSeconds.ofSeconds()

    /**
     * Copies every field of rawAccessToken and replaces only the arguments given; JvmOverloads
     * lets Java callers drop trailing arguments, so RawAccessToken(old, date) keeps old's id,
     * refresh token and expiry.
     */
    @JvmOverloads
    constructor(
        rawAccessToken: RawAccessToken,
        createdAt: Date? = rawAccessToken.rawCreatedAt,
        id: String = rawAccessToken.id,
        refreshToken: String? = rawAccessToken.refreshToken,
        expiresInSeconds: Int = rawAccessToken.expiresInSeconds
    ) : this(createdAt, rawAccessToken.tokenType, id, expiresInSeconds,
        refreshToken, rawAccessToken.rawApiHost, rawAccessToken.scope,
        rawAccessToken.ownerType, rawAccessToken.ownerId, rawAccessToken.clientType,
        rawAccessToken.clientVersion, rawAccessToken.secret)

    companion object {
        const val ACCESS_TOKEN_PARAM = "access_token"
    }
}
