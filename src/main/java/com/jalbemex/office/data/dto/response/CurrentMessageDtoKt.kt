/*
 * Maps a CurrentMessageDto response onto the domain CurrentMessage field by field, keeping the
 * same names.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.CurrentMessage
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * Unlike the ContractRequisites mapper, this receiver must be non-null; string fields go through
 * orEmpty, while the others go through orZero or orFalse.
 */
fun CurrentMessageDto.toCurrentMessage() = CurrentMessage(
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
    body = body.orEmpty()
)
