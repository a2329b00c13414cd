/*
 * Maps the card DTO to the domain Card: each null string becomes an empty string, and the count
 * goes through orZero.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Card
import com.jalbemex.office.utils.extensions.orZero

fun CardDto.toCard() = Card(
    panu = panu.orEmpty(),
    autoPaymentCount = autoPaymentCount.orZero(),
    date = date.orEmpty(),
    type = type.orEmpty(),
    pan = pan.orEmpty()
)
