/*
 * Maps a door-phone response to the domain FacilityDoorPhone, turning a null code into an empty
 * string.
 */
@file:JvmName("FacilityDoorPhoneDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.FacilityDoorPhone

fun FacilityDoorPhoneDto.toFacilityDoorPhone(): FacilityDoorPhone {
    return FacilityDoorPhone(
        code = this.code ?: ""
    )
}
