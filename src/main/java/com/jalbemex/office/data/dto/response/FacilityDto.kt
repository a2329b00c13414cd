/*
 * Holds a facility summary as Gson parses it from JSON; each field is nullable, so absent keys
 * leave null rather than a default.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so equality is by reference and there is no copy; it carries a
 * subset of the FacilityInfoDto keys, without city, freeze dates or zones.
 */
class FacilityDto(
    @SerializedName("status")
    val status: String?,
    @SerializedName("frozen_by_debt")
    val frozenByDebt: Boolean?,
    @SerializedName("uniq_number")
    val uniqNumber: String?,
    @SerializedName("vab_enabled")
    val vabEnabled: Boolean?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("rid")
    val rid: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("has_vab")
    val hasVab: Boolean?,
    @SerializedName("request_no")
    val requestNo: String?,
    @SerializedName("agreement_ext_number")
    val agreementExtNumber: String?
)
