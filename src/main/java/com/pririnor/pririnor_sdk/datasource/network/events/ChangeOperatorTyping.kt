package com.pririnor.pririnor_sdk.datasource.network.events

import kotlinx.serialization.Serializable

/**
 * "change operator_typing" event: the operator started or stopped typing.
 */
@Serializable
internal data class ChangeOperatorTyping(
    val typing: Boolean
) : BaseEvent() {
    companion object {
        const val ACTION_NAME: String = "change operator_typing"
    }
}
