/*
 * Plain Gson request body sending perdate text and monthCount under the key month_count.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class PaymentDateDtoRequest(
    @SerializedName("perdate")
    val perdate: String,
    @SerializedName("month_count")
    val monthCount: Int
)
