/*
 * Holds a DVR group reference read from the JSON "id" field.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GenericDvrGroup(
    @SerializedName("id") val groupId: String
)
