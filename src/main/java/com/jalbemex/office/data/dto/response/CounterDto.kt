/*
 * Gson model holding the nullable value of the "counter" JSON key.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class CounterDto(
    @SerializedName("counter") val counter: Int?
)
