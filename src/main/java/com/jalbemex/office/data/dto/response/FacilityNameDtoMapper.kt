/*
 * Maps a facility-name response to FacilityName, giving an empty string when name is null.
 */
@file:JvmName("FacilityNameDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.FacilityName

fun FacilityNameDto.toFacilityName(): FacilityName {
    return FacilityName(
        name = name ?: ""
    )
}
