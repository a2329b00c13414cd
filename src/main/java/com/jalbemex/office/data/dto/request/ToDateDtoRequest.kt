/*
 * Gson request body with a single date, sent as a string under "to_date".
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class ToDateDtoRequest(
    @SerializedName("to_date")
    val toDate: String,
)
