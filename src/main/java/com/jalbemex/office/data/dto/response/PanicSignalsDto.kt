/*
 * Gson target for a panic-signal response whose "data" array holds the signals.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class PanicSignalsDto(
    @SerializedName("data") val signals: List<SignalDto>?
) {
}
