/*
 * Gson model holding the list of archive records under the "timeline" key.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ArchiveRecordsList(
        @SerializedName("timeline")
        val records: List<ArchiveRecord>
)
