package com.pririnor.pririnor_sdk.datasource.network.events

import kotlinx.serialization.Serializable

/**
 * "change operator" event: the operator now serving the chat.
 */
@Serializable
internal data class ChangeOperator(
    val name: String,
    val avatar: String? = null
) : BaseEvent() {
    companion object {
        const val ACTION_NAME: String = "change operator"
    }
}
