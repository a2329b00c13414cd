/*
 * Groups freeze and unfreeze data for a facility in a plain class; only periodsFuture can be
 * reassigned after construction.
 */
package com.jalbemex.office.domain.model

class FrozenInfo(
    val availableUnfreezeMaxDate: String,
    val isObjOwner: Boolean,
    val availableFreezeInNextYear: Boolean,
    val availableInThisYear: Int,
    val freezeReason: List<Reason>,
    val pkPeriod: Int,
    val annexNo: String,
    val availableFreezeInThisYear: Boolean,
    var periodsFuture: PeriodInfo,
    val periodsPast: PeriodInfo,
    val availableUnfreeze: Boolean,
    val availableInNextYear: Int
)
