package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Информация о скоупе сессии
 */
data class AccessTokenScope(
    @SerializedName("id") val id: String,
    @SerializedName("owner_type") override val ownerType: String,
    @SerializedName("owner_id") override val ownerId: Long,
    @SerializedName("expires") val expiresAt: Date,
    @SerializedName("scope") val scope: List<String>,
) : OwnerTrait
