/*
 * Holds the response's Success field as parsed by Gson, which may be absent.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class KtsDto(
    @SerializedName("Success") val success: String?
)
