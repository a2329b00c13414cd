/*
 * Vendor record that Gson fills from JSON, with the keys "popular", "logo_url" and "models" mapped
 * to renamed fields; order, logo and models are nullable.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

class CameraVendor(val id: String, val name: String, @SerializedName("popular") val isPopular: Boolean, val order: Int?,
                   @SerializedName("logo_url") val logoUrl: String?,
                   @SerializedName("models") val cameraModels: List<CameraModel>?)
