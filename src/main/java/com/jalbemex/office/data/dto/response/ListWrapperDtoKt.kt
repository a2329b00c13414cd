/*
 * Converts a paged facility response into the domain Main model and maps each facility item.
 * Absent values are replaced through orEmpty, orZero and orFalse, so no nullable field is passed
 * on.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * A null results list becomes an empty list. The FacilityDto type argument keeps this overload
 * apart from the message version of toMain.
 */
internal fun ListWrapperDto<FacilityDto>.toMain() = Main(
    count = count.orZero(),
    next = next.orEmpty(),
    previous = previous.orEmpty(),
    results = results?.map { it.toFacility() }.orEmpty()
)

/**
 * Fields map one to one; coordinates and rid go through orZero and the flags through orFalse.
 */
internal fun FacilityDto.toFacility() = Facility(
    status = status.orEmpty(),
    frozenByDebt = frozenByDebt.orFalse(),
    uniqNumber = uniqNumber.orEmpty(),
    vabEnabled = vabEnabled.orFalse(),
    address = address.orEmpty(),
    lat = lat.orZero(),
    lng = lng.orZero(),
    rid = rid.orZero(),
    name = name.orEmpty(),
    hasVab = hasVab.orFalse(),
    requestNo = requestNo.orEmpty(),
    agreementExtNumber = agreementExtNumber.orEmpty()
)
