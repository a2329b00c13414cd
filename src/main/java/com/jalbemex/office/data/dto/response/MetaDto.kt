/*
 * Gson shape of paging metadata: page size limit, offset, links to the neighbouring pages, and the
 * total_count key read into totalCount.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("limit") val limit: Int?,
    @SerializedName("next") val next: String?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("previous") val previous: String?,
    @SerializedName("total_count") val totalCount: Int?
)
