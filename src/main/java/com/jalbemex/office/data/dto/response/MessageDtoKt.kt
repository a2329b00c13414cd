/*
 * Converts message responses into domain models: single messages into Message, and a paged message
 * list into Main. Null fields are defaulted through orEmpty, orZero and orFalse.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.Message
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * sentAt and readAt stay strings with no date parsing, unlike the discount dates.
 */
internal fun MessageDto.toMessage() = Message(
    id = id.orZero(),
    fromObject = fromObject.orZero(),
    fromAgr = fromAgr.orZero(),
    currentObject = currentObject.orEmpty(),
    agreement = agreement.orEmpty(),
    isIncoming = isIncoming.orFalse(),
    supervisored = supervisored.orFalse(),
    sentAt = sentAt.orEmpty(),
    readAt = readAt.orEmpty(),
    subject = subject.orEmpty(),
    actionUrl = actionUrl.orEmpty(),
    shortDescription = shortDescription.orEmpty()
)

/**
 * This has the same shape as the facility toMain; the MessageDto type argument selects this
 * overload.
 */
internal fun ListWrapperDto<MessageDto>.toMain() = Main(
    count = count.orZero(),
    next = next.orEmpty(),
    previous = previous.orEmpty(),
    results = results?.map { it.toMessage() }.orEmpty()
)
