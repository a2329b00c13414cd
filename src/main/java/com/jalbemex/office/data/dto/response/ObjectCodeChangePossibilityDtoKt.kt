/*
 * A null response still maps: available is defaulted through orFalse, while area passes through
 * unchanged and may stay null.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.utils.extensions.orFalse

internal fun ObjectCodeChangePossibilityDto?.toObjectCodeChangePossibility() =
    ObjectCodeChangePossibility(
        available = this?.available.orFalse(),
        area = this?.area
    )
