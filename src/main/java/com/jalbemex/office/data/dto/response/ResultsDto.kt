/*
 * Gson wrapper for the results key, a nullable list of EventDto entries.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ResultsDto (
        @SerializedName("results")
        val results: List<EventDto>?
)
