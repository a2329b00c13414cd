/*
 * Holds the full facility record as Gson parses it, including freeze period, zone-check flag and a
 * nested ZonesDto. toFacilityInfo turns it into FacilityInfo by replacing each null with an empty
 * string, zero or false.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * The euCode key is camelCase, unlike the snake_case others, and is typed Double; updated_at lands
 * in updateAt. frozenFrom and frozenTo are Strings, so the mapper's toString calls hand them back
 * as they are.
 */
class FacilityInfoDto(
    @SerializedName("rid")
    val rid: Int?,
    @SerializedName("uniq_number")
    val uniqNumber: String?,
    @SerializedName("updated_at")
    val updateAt: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("user_city")
    val userCity: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("euCode")
    val euCode: Double?,
    @SerializedName("has_vab")
    val hasVab: Boolean?,
    @SerializedName("vab_enabled")
    val vabEnabled: Boolean?,
    @SerializedName("may_have_vab")
    val mayHaveVab: Boolean?,
    @SerializedName("agreement_ext_number")
    val agreementExtNumber: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("frozen_from")
    val frozenFrom: String?,
    @SerializedName("frozen_to")
    val frozenTo: String?,
    @SerializedName("frozen_by_debt")
    val frozenByDebt: Boolean?,
    @SerializedName("request_no")
    val requestNo: String?,
    @SerializedName("have_zone_check")
    val haveZoneCheck: Boolean?,
    @SerializedName("g_type")
    val gType: Int?,
    @SerializedName("g_type_display")
    val gTypeDisplay: String?,
    @SerializedName("zones")
    val zones: ZonesDto?,
    @SerializedName("is_obj_owner")
    val isObjOwner: Boolean?
)
