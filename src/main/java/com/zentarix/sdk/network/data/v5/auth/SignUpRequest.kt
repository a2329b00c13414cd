package com.zentarix.sdk.network.data.v5.auth

import com.google.gson.annotations.SerializedName

/**
 * login, password and language have no SerializedName, so Gson uses the property names as JSON
 * keys, and renaming them changes the wire format. With default Gson settings, null optional
 * fields are left out of the JSON. marketingData values are written by their runtime type.
 */
data class SignUpRequest(
    /**
     * Identifier(email, phone number) of account to sign up. Required.
     */
    val login: String,

    /**
     * Password of new account. Required.
     */
    val password: String,

    /**
     * Language of the new account. Optional.
     */
    val language: String?,

    /**
     * Sign up account type. Optional.
     */
    @SerializedName(value = "account_type")
    val accountType: String?,

    /**
     * Client id. Optional.
     */
    @SerializedName(value = "client_id")
    val clientId: String?,

    /**
     * Partner id of client. Required.
     */
    @SerializedName(value = "partner_id")
    val partnerId: String,

    /**
     * Client's device type. Optional.
     */
    @SerializedName(value = "device_type")
    val deviceType: String?,

    /**
     * Name of client's device. Optional.
     */
    @SerializedName(value = "device_name")
    val deviceName: String?,

    /**
     * Identifier of the device instance. Optional.
     */
    @SerializedName(value = "device_instance_id")
    val deviceInstanceId: String?,

    /**
     * Whether to sign in right after sign up. Optional.
     */
    @SerializedName(value = "sign_in")
    val signInAfterSignUp: Boolean?,

    /**
     * Client type. Optional.
     */
    @SerializedName(value = "client_type")
    val clientType: String?,

    /**
     * Client version. Optional.
     */
    @SerializedName(value = "client_version")
    val clientVersion: String?,

    /**
     * Marketing analytics data. Optional.
     */
    @SerializedName(value = "marketing_data")
    val marketingData: Map<String, Any>?
)
