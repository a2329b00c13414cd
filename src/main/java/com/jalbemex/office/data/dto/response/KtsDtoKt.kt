/*
 * Turns the parsed success field into a Ktsv, with null becoming an empty string.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Ktsv

internal fun KtsDto.toKts() = Ktsv(
    success = success.orEmpty()
)
