/*
 * Builds a domain Detail from a DetailDto and turns a null detail into an empty string.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Detail

fun DetailDto.toDetail() = Detail(
    detail = detail.orEmpty(),
)
