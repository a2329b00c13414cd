/*
 * Holds four strings for Gson, with fromDate and toDate sent as from_date and to_date.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class AddFrozenDtoRequest(
    @SerializedName("from_date")
    val fromDate: String,

    @SerializedName("to_date")
    val toDate: String,

    @SerializedName("reason")
    val reason: String,

    @SerializedName("comment")
    val comment: String

)
