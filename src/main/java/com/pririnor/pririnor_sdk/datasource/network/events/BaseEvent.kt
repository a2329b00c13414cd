package com.pririnor.pririnor_sdk.datasource.network.events

import kotlinx.serialization.Serializable

/**
 * Base of the payloads carried by socket events (MessageEvent, ConfirmEvent, ChangeOperator,
 * ChangeOperatorTyping).
 */
@Serializable
abstract class BaseEvent
