/*
 * Maps a push alarm reply to PushAlarmStatus.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.PushAlarmStatus
import com.jalbemex.office.utils.extensions.orFalse

/**
 * A null receiver passes null into orFalse() for both flags.
 */
fun PushAlarmStatusDto?.toPushAlarmStatus() = PushAlarmStatus(
        cancelAvailable = this?.cancelAvailable.orFalse(),
        success = this?.success.orFalse()
)
