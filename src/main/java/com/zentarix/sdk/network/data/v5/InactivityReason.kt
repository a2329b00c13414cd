/*
 * Reason something is inactive, kept with its raw string so that unknown values survive.
 */
package com.zentarix.sdk.network.data.v5

sealed class InactivityReason(val rawReason: String) {
    object DisabledByUser: InactivityReason("disabled")
    object Billing: InactivityReason(BILLING)
    object Camera: InactivityReason("camera")
    class Other(rawReason: String): InactivityReason(rawReason)

    companion object {
        private const val BILLING = "billing"
        private const val CAMERA = "camera"

        /**
         * Maps "billing" and "camera" to their singletons; every other string becomes a new Other
         * carrying it, so "paused" gives Other("paused").
         */
        fun fromString(rawReason: String): InactivityReason {
            return when (rawReason) {
                BILLING -> Billing
                CAMERA -> Camera
                else -> Other(rawReason)
            }
        }
    }
}
