/*
 * Attachment token states, each read from JSON under its own upper-case name.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class AttachmentTokenStatus {
    @SerializedName("PENDING") PENDING,
    @SerializedName("USED") USED,
    @SerializedName("EXPIRED") EXPIRED
}
