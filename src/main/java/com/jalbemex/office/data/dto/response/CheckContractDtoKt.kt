/*
 * Converts the DTO to the domain CheckContract, replacing each null string with an empty string.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.CheckContract

fun CheckContractDto.toCheckContract() = CheckContract(
    redirect = redirect.orEmpty(),
    rid = rid.orEmpty(),
    date = date.orEmpty()
)
