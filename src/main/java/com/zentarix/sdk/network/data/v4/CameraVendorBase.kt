/*
 * Open vendor record without order or models; Gson fills isPopular and logoUrl from the "popular"
 * and "logo_url" keys.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

open class CameraVendorBase(val id: String, val name: String, @SerializedName("popular") val isPopular: Boolean,
                            @SerializedName("logo_url") val logoUrl: String?)
