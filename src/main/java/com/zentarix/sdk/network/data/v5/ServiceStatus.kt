/*
 * Turns the "active" entry of a config map into Active or into Inactive carrying a reason.
 */
package com.zentarix.sdk.network.data.v5

sealed class ServiceStatus {
    object Active : ServiceStatus()

    class Inactive(val reason: InactivityReason) : ServiceStatus()


    companion object {
        fun fromConfigMap(configMap: Map<String, Any>): ServiceStatus {
            // A missing or null "active" fails the cast; false maps to DisabledByUser, a string
            // goes through InactivityReason.fromString, and any other type throws.
            return when (val serviceStatus = configMap["active"] as Any) {
                is Boolean -> if (serviceStatus) Active else Inactive(InactivityReason.DisabledByUser)
                is String -> Inactive(InactivityReason.fromString(serviceStatus))
                else -> error("Unknown service state")
            }

        }
    }

}
