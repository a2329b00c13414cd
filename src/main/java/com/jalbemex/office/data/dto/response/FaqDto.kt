/*
 * Holds one FAQ entry as Gson parses it. Every field is nullable because any key may be missing,
 * and the JSON key cdate is read into date.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class FaqDto(
    @SerializedName("about_lk") val aboutLk: Boolean?,
    @SerializedName("answer") val answer: String?,
    @SerializedName("cdate") val date: String?,
    @SerializedName("group") val group: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("publish") val publish: Boolean?,
    @SerializedName("question") val question: String?,
    @SerializedName("resource_uri") val resourceUri: String?
)
