/*
 * Holds one orderable item as Gson reads it from a JSON response, with every field nullable so
 * that absent keys stay null until mapping. The JSON key "sites" fills cities, and cities and
 * options are nested lists of their own response types.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("category") val category: String?,
    @SerializedName("subcategory") val subcategory: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("price_supp_day") val priceSuppDay: String?,
    @SerializedName("sites") val cities: List<CitiesDto>?,
    @SerializedName("id") val id: Int?,
    @SerializedName("wireless") val wireless: Boolean?,
    @SerializedName("price_setup") val priceSetup: String?,
    @SerializedName("resource_uri") val resourceUri: String?,
    @SerializedName("price_supp_month") val priceSuppMonth: String?,
    @SerializedName("options") val options: List<OptionsDto>?,
    @SerializedName("description") val description: String?,
) {
}
