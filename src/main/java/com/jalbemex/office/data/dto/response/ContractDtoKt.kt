/*
 * Turns Gson contract DTOs into domain models, replacing missing values through orZero, orFalse
 * and orEmpty. toMain converts the paged list wrapper and hands each item to toContract.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * A null results list becomes an empty list, so callers can iterate without a null check.
 */
fun ListWrapperDto<ContractDto>.toMain(): Main<Contract> {
    return Main(
        count = count.orZero(),
        next = next.orEmpty(),
        previous = previous.orEmpty(),
        results = results?.map { it.toContract() }.orEmpty()
    )
}

/**
 * The receiver is nullable, so a null DTO still yields a Contract with every field defaulted.
 */
fun ContractDto?.toContract(): Contract {
    return Contract(
        id = this?.id.orZero(),
        clientType = this?.clientType.orEmpty(),
        extNumber = this?.extNumber.orEmpty(),
        number = this?.number.orEmpty(),
        updatedAt = this?.updatedAt.orEmpty(),
        expireData = this?.expireData.orEmpty(),
        clientName = this?.clientName.orEmpty(),
        nodeName = this?.nodeName.orEmpty(),
        mayPayOnline = this?.mayPayOnline.orFalse(),
        restored = this?.restored.orFalse(),
        locked = this?.locked.orFalse(),
        autopayed = this?.autopayed.orFalse(),
        astate = this?.astate.orZero(),
        aclass = this?.aclass.orZero(),
        startDate = this?.startDate.orEmpty()
    )
}
