/*
 * Maps a panic-signal response to the domain model. A missing list becomes empty, and a signal's
 * missing texts become empty strings.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.PanicSignals
import com.jalbemex.office.domain.model.Signal

fun PanicSignalsDto.toPanicSignals(): PanicSignals {
    return PanicSignals(
        signals = this.signals?.map { it.toSignals() }.orEmpty()
    )
}

fun SignalDto?.toSignals(): Signal {
    return Signal(
        area = this?.area.orEmpty(),
        system = this?.system.orEmpty(),
        zone = this?.zone.orEmpty(),
        datetime = this?.datetime.orEmpty(),
    )
}
