/*
 * Maps a nullable camera event DTO to CameraEvent.
 */
@file:JvmName("CameraEventDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.CameraEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate

fun CameraEventDto?.toCameraEvent(): CameraEvent {
    // A null receiver still yields an event; a missing date stays null, otherwise toDate parses it
    // with UTC_SHORT.
    return CameraEvent(
        id = this?.id.orZero(),
        type = this?.type.orEmpty(),
        date = this?.date?.toDate(DateFormat.UTC_SHORT)
    )
}
