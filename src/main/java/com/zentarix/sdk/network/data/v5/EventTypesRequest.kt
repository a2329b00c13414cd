/*
 * Request fields for fetching event types, all nullable; Gson leaves null fields out of its output
 * by default.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

class EventTypesRequest(
    @SerializedName("platform") val platform: String?,
    @SerializedName("partner_id") val partnerId: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("lang") val lang: String?
)
