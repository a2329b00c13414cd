/*
 * Describes one permission grant: who receives it, which object it covers, which owner granted it,
 * and which permission it gives.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required string except parents, which is nullable and stays null when the JSON
 * has no parents key.
 */
open class PermissionGrant(
    @SerializedName("id")
    val id: String,
    @SerializedName("grantee_type")
    val granteeType: String,
    @SerializedName("grantee_id")
    val granteeId: String,
    @SerializedName("grantee_name")
    val granteeName: String,
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("owner_id")
    val ownerId: String,
    @SerializedName("owner_name")
    val ownerName: String,
    @SerializedName("owner_type")
    val ownerType: String,
    @SerializedName("permission")
    val permission: String,
    @SerializedName("parents")
    val parents: List<PermissionGrantParent>?,
)
