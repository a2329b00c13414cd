/*
 * Vendor entry with a display order, a logo URL and its camera models, where id and name override
 * Vendor members and name is read from vendor_name.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

class EmbeddedVendor(
    @SerializedName("id")
    override val id: String,
    @SerializedName("vendor_name")
    override val name: String,
    @SerializedName("display_order")
    val displayOrder: Int,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("models")
    val models: List<EmbeddedCameraModel>
) : Vendor()
