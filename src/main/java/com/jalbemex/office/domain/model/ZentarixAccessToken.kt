/*
 * Gson model of a token response; each SerializedName maps one JSON key to a String field,
 * including expires_in and created_at.
 */
package com.jalbemex.office.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Keys are fixed by the annotations, so renaming a property keeps its JSON key; only
 * canSignWithSecret uses camelCase rather than snake_case.
 */
data class ZentarixAccessToken(
    @SerializedName("id")
    val id: String,
    @SerializedName("canSignWithSecret")
    val canSignWithSecret: String,
    @SerializedName("device_instance_id")
    val device_instance_id: String,
    @SerializedName("client_type")
    val client_type: String,
    @SerializedName("client_version")
    val client_version: String,
    @SerializedName("expires_in")
    val expires_in: String,
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("owner_id")
    val owner_id: String,
    @SerializedName("owner_type")
    val owner_type: String,
    @SerializedName("api_host")
    val api_host: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("refresh_token")
    val refresh_token: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("hmac_secret")
    val hmac_secret: String,
    @SerializedName("token_type")
    val token_type: String
)
