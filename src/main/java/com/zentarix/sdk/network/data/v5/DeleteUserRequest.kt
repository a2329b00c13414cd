/*
 * Request body whose single flag is serialized under the key complete.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class DeleteUserRequest(
    @SerializedName("complete")
    val isCompletely: Boolean
)
