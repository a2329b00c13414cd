/*
 * Extends a nullable DTO, so even a null receiver yields a Command with id from orZero, empty
 * strings and the current time.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate
import java.util.Date

fun CommandsDto?.toCommands() = Command(
    id = this?.id.orZero(),
    createAt = this?.createAt?.toDate(DateFormat.UTC_SSSSSS) ?: Date(),
    action = this?.action.orEmpty(),
    area = this?.area.orEmpty(),
    email = this?.email.orEmpty()
)
