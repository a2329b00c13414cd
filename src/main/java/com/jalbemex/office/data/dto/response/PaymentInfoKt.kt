/*
 * Maps paged payment DTOs to domain models, substituting defaults for absent values through
 * orEmpty and orZero.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.PaymentInfo
import com.jalbemex.office.utils.extensions.orZero

/**
 * A null results list becomes an empty list; otherwise each row goes through toPaymentInfo.
 */
fun ListWrapperDto<PaymentInfoDto>.toMain(): Main<PaymentInfo> {
    return Main(
        count = count.orZero(),
        next = next.orEmpty(),
        previous = previous.orEmpty(),
        results = results?.map { it.toPaymentInfo() }.orEmpty()
    )
}

/**
 * Works on a null receiver: every text field then becomes an empty string.
 */
fun PaymentInfoDto?.toPaymentInfo(): PaymentInfo {
    return PaymentInfo(
        amount = this?.amount.orEmpty(),
        date = this?.date.orEmpty(),
        desc = this?.desc.orEmpty(),
        doc = this?.doc.orEmpty(),
        type = this?.type.orZero()
    )
}
