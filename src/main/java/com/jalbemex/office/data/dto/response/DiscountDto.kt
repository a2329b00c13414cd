/*
 * Gson model of a discount entry; all twelve fields are nullable, and @SerializedName maps their
 * JSON keys.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the "sites" key into the property cites as a list of CitesDto, because it matches on
 * the annotated key rather than on the property name.
 */
data class DiscountDto(
    @SerializedName("about_lk") val aboutLk: Boolean?,
    @SerializedName("big_image") val bigImage: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("image") val image: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("resource_uri") val resourceUri: String?,
    @SerializedName("sites") val cites: List<CitesDto>?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("unlimited") val unlimited: Boolean?
)
