package com.zentarix.sdk.network.data.v5.auth

/**
 * Contains information about the owner(API5) object
 */
interface OwnerTrait {
    /**
    Unique identifier of the object
     */
    val ownerId: Long

    /**
    The object type.
     */
    val ownerType: String

    /**
     * Returns tag in the form "type:id"
     */
    val ownerTag: String
        get() = "$ownerType:$ownerId"
}
