/*
 * Gson shape of a response that carries paging meta, a cat-link string under a hyphenated key, and
 * typed objects.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class MainMetaDto<T>(
    @SerializedName("meta") val meta: MetaDto?,
    @SerializedName("cat-link") val catLink: String?,
    @SerializedName("objects") val objects: List<T>?
)
