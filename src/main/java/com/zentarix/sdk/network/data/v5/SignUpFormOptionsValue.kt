/*
 * Pairs an option value with a map of localized names read from "l_name".
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class SignUpFormOptionsValue(
    val value: String,
    @SerializedName("l_name")
    val localizedName: Map<String, String>
)
