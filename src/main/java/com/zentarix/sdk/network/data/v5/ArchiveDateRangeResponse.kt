/*
 * Gson model listing dated coverage entries under the "calendar" key.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ArchiveDateRangeResponse(
        @SerializedName("calendar")
        val calendar: List<ArchiveDateRangeResponseItem>
)
