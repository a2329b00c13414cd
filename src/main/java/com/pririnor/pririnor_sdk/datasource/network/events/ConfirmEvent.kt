/*
 * Serializable BaseEvent that carries a single event id, encoded under the JSON key event_id.
 */
package com.pririnor.pririnor_sdk.datasource.network.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Confirmation event, identified by its event id
 */
@Serializable
internal data class ConfirmEvent(
    @SerialName("event_id") val id: String
) : BaseEvent(){
    companion object{
        /**
         * Compile-time constant, readable without an instance.
         */
        const val ACTION_NAME: String = "event_confirm"
    }
}
