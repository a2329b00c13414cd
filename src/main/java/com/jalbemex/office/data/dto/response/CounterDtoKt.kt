/*
 * Builds a domain Counter from a CounterDto, passing the counter through orZero.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Counter
import com.jalbemex.office.utils.extensions.orZero

fun CounterDto.toCounter() = Counter(
    counter = counter.orZero(),
)
