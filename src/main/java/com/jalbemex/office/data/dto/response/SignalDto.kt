/*
 * Gson model of one signal, with area, system, zone and datetime all kept as nullable strings.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class SignalDto (
        @SerializedName("area")
        val area: String?,
        @SerializedName("system")
        val system: String?,
        @SerializedName("zone")
        val zone: String?,
        @SerializedName("datetime")
        val datetime: String?

)
