/*
 * Builds the FrozenInfo model from the freeze lookup response, filling defaults for missing
 * fields. Reasons go through toReason, and periods go through toPeriod twice, once for the future
 * group and once for the past group. Both helpers accept a null DTO.
 */
@file:JvmName("FrozenInfoDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.Period
import com.jalbemex.office.domain.model.PeriodInfo
import com.jalbemex.office.domain.model.Reason
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate

fun FrozenInfoDto.toFrozenInfo(): FrozenInfo {
    // Periods with futurePeriod 1 go to the future group and those with 0 to the past group; any
    // other value lands in neither. Each group is sorted by dateEnd in YEAR_MONTH_DAY format and
    // then reversed, so the latest end date comes first.
    return FrozenInfo(
        availableUnfreezeMaxDate = availableUnfreezeMaxDate?.toString() ?: "",
        isObjOwner = isObjOwner.orFalse(), //является хозяином?
        availableFreezeInNextYear = availableFreezeInNextYear.orFalse(), //доступно заморозить в следующем году
        availableInThisYear = availableInThisYear.orZero(), //доступно в этом году?
        freezeReason = freezeReason?.map { it.toReason() } ?: emptyList(),
        pkPeriod = pkPeriod.orZero(),
        annexNo = annexNo ?: "",
        availableFreezeInThisYear = availableFreezeInThisYear.orFalse(), //доступно в этом году?
        periodsFuture = PeriodInfo(periods = periods?.map { it.toPeriod() } // будущие периоды
            ?.filter { it.futurePeriod == 1 }
            ?.sortedBy { it.dateEnd.toDate(DateFormat.YEAR_MONTH_DAY) }
            ?.reversed() ?: emptyList()),
        periodsPast = PeriodInfo(periods = //уже имеющиеся ранее
        periods?.map { it.toPeriod() }
            ?.filter { it.futurePeriod == 0 }
            ?.sortedBy { it.dateEnd.toDate(DateFormat.YEAR_MONTH_DAY) }
            ?.reversed() ?: emptyList()),
        availableUnfreeze = availableUnfreeze.orFalse(),
        availableInNextYear = availableInNextYear.orZero()
    )
}

/**
 * A null reason yields a Reason with an empty key and desc.
 */
fun ReasonDto?.toReason(): Reason {
    return Reason(
        key = this?.key ?: "",
        desc = this?.desc ?: ""
    )
}

/**
 * A null DTO gives an all-default Period whose futurePeriod of 0 places it in the past group.
 * activePeriod is true only for exactly 1, so 0, 2 or null give false.
 */
fun PeriodDto?.toPeriod(): Period {
    return Period(
        comment = this?.comment ?: "",
        futurePeriod = this?.futurePeriod.orZero(),
        activePeriod = this?.activePeriod.orZero() == 1,
        durationOnThisYear = this?.durationOnThisYear.orZero(),
        dateEnd = this?.dateEnd ?: "",
        dateStart = this?.dateStart ?: "",
        editablePeriod = this?.editablePeriod.orFalse(),
        dateCreate = this?.dateCreate ?: "",
        durationOnNextYear = this?.durationOnNextYear.orZero(),
        reason = this?.reason ?: "",
        duration = this?.duration.orZero(),
        pk = this?.pk.orZero(),
        reasonKey = this?.reasonKey ?: "",
    )
}
