/*
 * Carries the fee breakdown that Gson reads from the "detailed" JSON object.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class SubscriberFeeDto(
    @SerializedName("detailed") var detailed: Map<String, String>?
)
