/*
 * Request body naming a vendor and whether models are included; both fields are optional.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GenericVendorRequestBody(
    @SerializedName("show_models") val withModels: Boolean = false,
    @SerializedName("vendor_id") val vendorId: String? = null
)
