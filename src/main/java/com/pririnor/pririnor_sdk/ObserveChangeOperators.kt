/*
 * Passes each change-operator event to handleChangeOperator in order; consumeEach cancels the
 * channel when it ends.
 */
package com.pririnor.pririnor_sdk

import kotlinx.coroutines.channels.consumeEach

internal suspend fun PririNor.observeChangeOperators() {
    socketService.changeOperatorEvent.consumeEach { event ->
        handleChangeOperator(event)
    }
}
