/*
 * Maps a system-on-test response to its domain model and converts the nested test zone only when
 * one is present.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.SystemOnTest
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.utils.extensions.orZero

fun SystemOnTestDto.toSystemOnTest(): SystemOnTest {
    return SystemOnTest(
        data = data?.let {
            // transmitter, system and code are passed through untyped, and text fields fall back
            // to empty strings.
            TestZone(
                transmitter = it.transmitter,
                oosid = it.oosid.orZero(),
                from = it.from.orEmpty(),
                to = it.to.orEmpty(),
                zone = it.zone.orEmpty(),
                area = it.area.orEmpty(),
                testType = it.testType.orZero(),
                system = it.system,
                code = it.code,
                cause = it.cause.orEmpty()
            )
        }
    )
}
