/*
 * Builds the domain ResumeFrozenStatus from a StatusDto, using ResumeFrozenStatusType.getByStatus
 * for both the type and the queue flag.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.enums.ResumeFrozenStatusType
import com.jalbemex.office.domain.model.ResumeFrozenStatus
import com.jalbemex.office.utils.extensions.orZero

/**
 * getStatusType is called twice, so getByStatus runs once for statusType and again for
 * isCanGetQueue.
 */
fun StatusDto.toResumeFrozenStatus(): ResumeFrozenStatus {
    return ResumeFrozenStatus(
        status = status.orEmpty(),
        statusCode = statusCode.orZero(),
        statusType = getStatusType(),
        isCanGetQueue = getStatusType() == ResumeFrozenStatusType.STATUS_QUEUE
    )
}

private fun StatusDto.getStatusType(): ResumeFrozenStatusType {
    return ResumeFrozenStatusType.getByStatus(this)
}
