/*
 * Holds one phone string, which Gson serializes under the key mphone.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ChangePhoneRequest(
    @SerializedName("mphone")
    val phone: String
)
