/*
 * Help section as parsed by Gson; articles stays an untyped list whose elements may be null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class HelpInfoDto(
    @SerializedName("articles") val articles: List<Any?>?,
    @SerializedName("id") val id: Int?,
    @SerializedName("level") val level: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("title") val title: String?
)
