/*
 * Converts a DeviceDto into the domain Device one field at a time, with the same names.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * Strings fall back through orEmpty to empty strings, while id and active go through orZero and
 * orFalse.
 */
fun DeviceDto.toDevice() = Device(
    id = id.orZero(),
    name = name.orEmpty(),
    registrationId = registrationId.orEmpty(),
    deviceId = deviceId.orEmpty(),
    active = active.orFalse(),
    dateCreated = dateCreated.orEmpty(),
    type = type.orEmpty()
)
