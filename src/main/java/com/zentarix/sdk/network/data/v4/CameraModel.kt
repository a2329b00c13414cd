package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

/**
 * Only attachmentMethods and formFactor are declared nullable here.
 */
data class CameraModel(
    val id: String,
    val name: String,
    @SerializedName("vendor_id")
    val vendorId: String,
    @SerializedName("popular")
    val isPopular: Boolean,
    // When it comes from the backend,
    // we receive a JSON that contains a set
    // of pairs { "id": "..." }
    // instead of simple strings
    @SerializedName("connection_schemes")
    private val connectionSchemesHolder: List<ConnectionSchemeObject>,
    @SerializedName("attachment_methods")
    val attachmentMethods: List<AttachmentMethod>?,
    @SerializedName("form_factor")
    private val formFactor: CameraFormFactor?,
    @SerializedName("5ghz")
    val is5ghzWifiAvailable: Boolean
){
    /**
     * A missing form factor defaults to HOME.
     */
    fun getFormFactor(): CameraFormFactor = formFactor ?: CameraFormFactor.HOME

    /**
     * Schemes resolving to UNKNOWN are dropped, so the result can be shorter than the JSON array.
     */
    val connectionSchemes get() = connectionSchemesHolder.map { ConnectionScheme.fromString(it.id) }
        .filter { it != ConnectionScheme.UNKNOWN }
}
