/*
 * Gson shape of a paged list response, with a total count, links to the neighbouring pages and
 * this page's items; every field is nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ListWrapperDto<T>(
    @SerializedName("count") val count: Int?,
    @SerializedName("next") val next: String?,
    @SerializedName("previous") val previous: String?,
    @SerializedName("results") val results: List<T>?
)
