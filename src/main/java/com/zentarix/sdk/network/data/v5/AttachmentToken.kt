package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An attachment token with its associated data.
 *
 * @param id Identifier.
 * @param status Status of the token.
 * @param expiresAt The moment when the token expires.
 * @param serverId Identifier of associated server.
 * @param ownerId Identifier of associated user.
 * @param textTemplate Text template of the token.
 */
data class AttachmentToken(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: AttachmentTokenStatus?,
    @SerializedName("expires_at")
    val expiresAt: Date,
    @SerializedName("server")
    val serverId: String,
    @SerializedName("owner")
    val ownerId: String,
    @SerializedName("text_template")
    val textTemplate: String
)
