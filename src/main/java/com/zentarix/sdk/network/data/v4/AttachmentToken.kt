/*
 * Attachment token with its expiry, read by Gson from "token" and "expires_at".
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

import java.util.Date

data class AttachmentToken(
    @SerializedName("token")
    val id: String,
    @SerializedName("expires_at")
    val expiresAt: Date
)
