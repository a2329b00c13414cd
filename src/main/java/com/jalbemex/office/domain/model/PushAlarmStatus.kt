/*
 * Immutable pair of required flags: success and cancelAvailable.
 */
package com.jalbemex.office.domain.model

data class PushAlarmStatus(
    val cancelAvailable: Boolean,
    val success: Boolean
)
