/*
 * Storage location of a record. Gson maps it by the serialized names, while valueOf(Int) looks it
 * up by numeric value.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class ArchiveRecordType(val value: Int) {
    @SerializedName("LocalOnly")
    LOCAL_ONLY(1),
    @SerializedName("CloudOnly")
    CLOUD_ONLY(2),
    @SerializedName("Both")
    BOTH(3);

    companion object {

        private val map = ArchiveRecordType.values().associateBy(ArchiveRecordType::value)

        /**
         * Unknown numbers such as 0 or 4 throw IllegalStateException.
         */
        fun valueOf(type: Int): ArchiveRecordType = map[type] ?: throw IllegalStateException("No such record ($type) type found")
    }
}
