/*
 * Vendor record read from JSON that supplies the id and name Vendor requires, plus camera and DVR
 * group lists that are null when absent.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

class GenericVendor(
    @SerializedName("id") override val id: String,
    @SerializedName("vendor_name") override val name: String,
    @SerializedName("cameras") val cameraGroups: List<GenericCameraGroup>? = null,
    @SerializedName("dvrs") val dvrGroups: List<GenericDvrGroup>? = null
) : Vendor()
