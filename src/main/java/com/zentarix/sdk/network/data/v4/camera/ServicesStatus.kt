/*
 * Reads a raw "active" value that is either a boolean flag or a string naming why the services are
 * off.
 */
package com.zentarix.sdk.network.data.v4.camera

class ServicesStatus {
    private var active: Any? = null

    fun isActive(): Boolean =
        active as? Boolean == true

    fun inactiveReason(): String? =
        active as? String

    fun isInactiveByBillingReason(): Boolean =
        inactiveReason() == "billing"

}
