package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Абстракция ответа для запроса списка вендоров
 */
@JvmInline
value class VendorResponseBody<T : Vendor>(
    @SerializedName(value = "vendors") val vendors: List<T>
)
