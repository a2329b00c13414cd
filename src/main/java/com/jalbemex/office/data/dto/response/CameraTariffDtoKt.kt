/*
 * Maps a possibly null tariff DTO to the domain CameraTariff.
 */
@file:JvmName("CameraTariffDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.CameraTariff
import com.jalbemex.office.domain.model.CameraTariffType
import com.jalbemex.office.utils.extensions.orZero

/**
 * The nullable receiver means a missing tariff still yields a CameraTariff, and getValue receives
 * "" when navId is absent.
 */
fun CameraTariffDto?.toCameraTariff(): CameraTariff = CameraTariff(
    id = this?.id.orZero(),
    name = this?.name.orEmpty(),
    description = this?.description.orEmpty(),
    navId = CameraTariffType.getValue(this?.navId.orEmpty())
)
