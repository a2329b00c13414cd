/*
 * Links a grant to a parent grant by that grant's id and its object id.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

open class PermissionGrantParent(
    @SerializedName("grant_id")
    val grantId: String,
    @SerializedName("object_id")
    val objectId: String
)
