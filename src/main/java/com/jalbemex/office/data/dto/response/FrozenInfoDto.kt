package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа поиска скидки(заморозки)
 **/
class FrozenInfoDto(
    @SerializedName("available_unfreeze_max_date") val availableUnfreezeMaxDate: String?,
    @SerializedName("is_obj_owner") val isObjOwner: Boolean?,
    @SerializedName("available_freeze_in_next_year") val availableFreezeInNextYear: Boolean?,
    @SerializedName("available_in_this_year") val availableInThisYear: Int?,
    @SerializedName("freeze_reason") val freezeReason: List<ReasonDto>?,
    @SerializedName("pk_period") val pkPeriod: Int?,
    @SerializedName("annex_no") val annexNo: String?,
    @SerializedName("available_freeze_in_this_year") val availableFreezeInThisYear: Boolean?,
    @SerializedName("periods") val periods: List<PeriodDto>?,
    @SerializedName("available_unfreeze") val availableUnfreeze: Boolean?,
    @SerializedName("available_in_next_year") val availableInNextYear: Int?
)
