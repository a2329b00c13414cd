/*
 * Gson response describing one selectable option, with its prices carried as strings and the
 * device it refers to nested inside.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class OptionsDto(
    @SerializedName("selected")
    val selected: Boolean?,
    @SerializedName("additional_classes")
    val additionalClasses: String?,
    @SerializedName("price_supp_day")
    val priceSuppDay: String?,
    @SerializedName("price_supp_month")
    val priceSuppMonth: String?,
    @SerializedName("device")
    val device: OrderDeviceDto?,
    @SerializedName("price_setup")
    val priceSetup: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("resource_uri")
    val resourceUri: String?
)
