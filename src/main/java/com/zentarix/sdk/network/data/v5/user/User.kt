package com.zentarix.sdk.network.data.v5.user

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v5.auth.LoginType
import java.util.Date

/**
 * User data class contains user-related information.
 */
data class User(
    @SerializedName("partner")
    val partner: String,
    @SerializedName("root_folder")
    val rootFolder: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("deleted")
    val isDeleted: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("last_login")
    val lastLogin: Date?,
    @SerializedName("dnd_until")
    override val dndExpiresAt: Double,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("login")
    val login: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("account_type")
    val accountType: String?,
    @SerializedName("login_type")
    val loginType: LoginType,
    @SerializedName("billing_version")
    val billingVersion: Int,
    @SerializedName("api4_host")
    val api4Host: String?,
    @SerializedName("api_host")
    val apiHost: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("api5_host")
    val api5Host: String?,
    @SerializedName("_misc")
    private val misc: Map<String, Any>?,
    @SerializedName("services_b4")
    private val servicesB4: Map<String, Any>?,
    @SerializedName("options")
    override val options: Map<String, Any>
) : OptionControlled, NotificationStatus
