/*
 * Turns a parsed facility record into the domain FacilityInfo, and its nested zone lists into
 * Zones and Zone. Strings default to empty, numbers to zero through orZero and flags to false
 * through orFalse, so the mapped fields hold no nulls.
 */
@file:JvmName("FacilityInfoDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.domain.model.Zones
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * The receiver must be non-null; a missing zones object still yields a Zones with two empty lists,
 * because toZones accepts null.
 */
fun FacilityInfoDto.toFacilityInfo(): FacilityInfo {
    return FacilityInfo(
        rid = this.rid.orZero(),
        uniqNumber = this.uniqNumber ?: "",
        updateAt = this.updateAt ?: "",
        name = this.name ?: "",
        address = this.address ?: "",
        city = this.city ?: "",
        userCity = this.userCity ?: "",
        lat = this.lat.orZero(),
        lng = this.lng.orZero(),
        euCode = this.euCode.orZero(),
        hasVab = this.hasVab.orFalse(),
        vabEnabled = this.vabEnabled.orFalse(),
        mayHaveVab = this.mayHaveVab.orFalse(),
        agreementExtNumber = this.agreementExtNumber ?: "",
        status = this.status ?: "",
        frozenFrom = this.frozenFrom?.toString() ?: "",
        frozenTo = this.frozenTo?.toString() ?: "",
        frozenByDebt = this.frozenByDebt.orFalse(),
        requestNo = this.requestNo ?: "",
        haveZoneCheck = this.haveZoneCheck.orFalse(),
        gType = this.gType.orZero(),
        gTypeDisplay = this.gTypeDisplay ?: "",
        zones = this.zones.toZones(),
        isObjOwner = this.isObjOwner.orFalse()
    )
}

/**
 * Each missing zone attribute becomes an empty string, and a missing manageable becomes false.
 */
fun ZoneDto.toZone(): Zone {
    return Zone(
        status = this.status ?: "",
        manageable = this.manageable.orFalse(),
        code = this.code ?: "",
        name = this.name ?: "",
        key = this.key ?: ""
    )
}

/**
 * A null ZonesDto or a null group gives an empty list, and map keeps order: one = [a, b] with two
 * = null yields Zones(one = [Zone a, Zone b], two = []).
 */
fun ZonesDto?.toZones(): Zones {
    return Zones(
        one = this?.one?.map { it.toZone() } ?: emptyList(),
        two = this?.two?.map { it.toZone() } ?: emptyList()
    )
}
